#!/usr/bin/env bash
# Android resources + AARs for a Maven build without the Android Gradle Plugin (Debian aapt, Robolectric).
# Run by exec-maven-plugin in generate-sources:
#   build-res.sh <basedir> <build dir> <extra R packages, colon-separated>
# Inputs : <build>/aar-main.txt, <build>/aar-test.txt: ':'-separated AAR paths (dependency:build-classpath)
#          src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
# Outputs: AAR classes.jar (+ libs/*.jar) unpacked into <build>/classes (test-only AARs: <build>/test-classes);
#          R.java for the app, the extra packages and every AAR package in <build>/generated-sources/r;
#          <build>/resources.ap_ (binary resource APK);
#          <build>/test-classes/com/android/tools/test_config.properties (read by Robolectric).
set -euo pipefail
trap 'echo "build-res.sh: failed at line $LINENO" >&2' ERR
BASE=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd); EXTRA=${3:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

IFS=: read -r -a mainaars <<<"$(cat "$T/aar-main.txt")"
IFS=: read -r -a allaars <<<"$(cat "$T/aar-test.txt")"

# Unpack one AAR to <build>/aar/<file name>/, its jars into $2, and patch its res/ for Android 10's aapt.
explode() {
  local aar=$1 classes=$2 d j
  d=$T/aar/$(basename "$aar" .aar)
  [ -f "$d/.done" ] && [ ! "$aar" -nt "$d/.done" ] && return 0
  rm -rf "$d"; mkdir -p "$d" "$classes"; unzip -q -o "$aar" -d "$d"
  # keep META-INF: kotlinc needs the *.kotlin_module files to see top-level and extension functions
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
  done
  if [ -d "$d/res" ]; then
    # - <id name="x"/> (newer AGP) is unknown to aapt: write <item type="id" name="x"/>
    # - a declare-styleable may not give a format to an android: attribute (constraintlayout 2.1.x)
    # - android:lStar (API 31) is not in the API 29 framework: drop it (R gets an alias below)
    # - <dimen>30%</dimen> (material 1.8+): aapt says "Fraction types not allowed": write an <item format="fraction">
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
      -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\?\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    { grep -rl 'android:lStar=' "$d/res" || true; } | xargs -r sed -i 's# android:lStar="[^"]*"##g'
    # - API 30+ qualified dirs (values-v31, color-v31, ...) use framework resources absent from API 29: drop them
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    # - aapt2 accepts forward references @id/x before @+id/x in a layout; aapt does not: make every one @+id/
    find "$d/res" -mindepth 2 -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # - <macro> (AGP 7.1+, material 1.7+) is unknown to aapt: inline every @macro/x and drop the definitions
    if grep -rqs '<macro ' "$d/res"; then
      perl -e '
        my $res = shift; my %m;
        for my $f (glob("$res/values*/*.xml")) { local $/; open my $h, "<", $f or die; my $s = <$h>;
          while ($s =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $m{$1} = $2 } }
        for my $f (split /\n/, `grep -rl "macro" $res`) { local $/; open my $h, "<", $f or die; my $s = <$h>; close $h;
          my $o = $s; $s =~ s{[ \t]*<macro name="[^"]+">.*?</macro>\n?}{}gs;
          1 while $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"}ge;
          if ($s ne $o) { open $h, ">", $f or die; print $h $s } }' "$d/res"
    fi
  fi
  touch "$d/.done"
}
for a in "${mainaars[@]}"; do explode "$a" "$T/classes"; done
for a in "${allaars[@]}"; do
  case ":$(cat "$T/aar-main.txt"):" in *":$a:"*) ;; *) explode "$a" "$T/test-classes" ;; esac
done

# Up to date (no input newer than the APK)? Then leave R.java alone, so javac/kotlinc have nothing to redo.
APK=$T/resources.ap_; PROPS=$T/test-classes/com/android/tools/test_config.properties
inputs=("$MANIFEST" "$BASE/src/main/res" "$T/aar-main.txt" "$0"); [ -d "$BASE/src/main/assets" ] && inputs+=("$BASE/src/main/assets")
if [ -f "$APK" ] && [ -f "$PROPS" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" | head -1)" ]; then
  echo "build-res.sh: resources up to date"; exit 0
fi

# Resource dirs: the app's first (first -S wins), then each AAR's, in dependency order.
resargs=(-S "$BASE/src/main/res"); pkgs=$EXTRA
for a in "${mainaars[@]}"; do
  d=$T/aar/$(basename "$a" .aar)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case ":$pkgs:" in *":$p:"*) ;; *) pkgs=${pkgs:+$pkgs:}$p ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
done
assetargs=(); [ -d "$BASE/src/main/assets" ] && assetargs=(-A "$BASE/src/main/assets")

R=$T/generated-sources/r
rm -rf "$R"; mkdir -p "$R"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${resargs[@]}" "${assetargs[@]}" -I "$FRAMEWORK" \
  -J "$R" --extra-packages "$pkgs" -F "$APK.tmp"
mv "$APK.tmp" "$APK"

# aapt writes ~85% javadoc into R.java (47 MB for appcompat+constraintlayout+recyclerview): strip it
find "$R" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
# androidx.core 1.7+ reads R.styleable.ColorStateListItem_android_lStar: alias it to the app:lStar index
find "$R" -name R.java -exec sed -i \
  's/public static final int ColorStateListItem_lStar *= *\([0-9]*\);/& public static final int ColorStateListItem_android_lStar = \1;/' {} +

mkdir -p "$(dirname "$PROPS")"
cat > "$PROPS" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
