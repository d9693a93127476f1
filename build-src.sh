#!/usr/bin/env bash
# Stages the sources that the build compiles: every .java/.kt file of src/main/java that out-of-build.txt
# does not name, hard-linked into <staging dir> (kotlinc and javac read them from there).
#   build-src.sh <basedir> <staging dir>
# out-of-build.txt: one pattern a line, relative to src/main/java; '#' starts a comment.
#   a/b/         the folder and everything below it
#   a/b/*.java   a shell-style pattern: * stays inside a folder, ** crosses folders
#   !a/b/C.java  an exception: a file that an earlier line left out goes back in
set -euo pipefail
trap 'echo "build-src.sh: failed at line $LINENO" >&2' ERR
BASE=$(cd "$1" && pwd); OUT=$2
SRC=$BASE/src/main/java
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$SRC"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort | perl -e '
  my @rules;
  open my $h, "<", shift or die "out-of-build.txt: $!";
  while (<$h>) {
    s/#.*//; s/^\s+|\s+$//g; next unless length;
    my $keep = s/^!//;
    my $re = quotemeta($_);
    $re =~ s/\\\*\\\*/.*/g; $re =~ s/\\\*/[^\/]*/g; $re =~ s/\\\?/[^\/]/g;
    $re = m{/$} ? "^$re" : "^$re\$";
    push @rules, [qr/$re/, $keep];
  }
  while (my $f = <STDIN>) {
    chomp $f; my $out = 0;
    for my $r (@rules) { $out = !$r->[1] if $f =~ $r->[0] }
    print "$f\n" unless $out;
  }' "$BASE/out-of-build.txt" | xargs -r -d '\n' cp -l --parents -t "$OUT"
echo "build-src.sh: $(find "$OUT" -type f | wc -l) source files staged"
