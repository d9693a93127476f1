/*
 * Lists every two-letter ISO country code by its name in the device language, sorted by that
 * locale's rules. A tap stores the chosen code and opens registration, finishing this screen so
 * back does not return to it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.basic.arch.mvp.AbstractSimpleActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 国家/地区选择 of overseas registration: the chosen ISO country code is stored as "country_region"
 * (RegisterModelImpl sends it with the registration) and the register screen opens.
 */
public class CountryListActivity extends AbstractSimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.select_country_region);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // Each entry keeps a code and its display name together. After sorting by name, a list
        // position therefore still maps to the right code, even though the adapter only sees
        // names.
        final List<String[]> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new String[]{code, new Locale("", code).getDisplayCountry()});
        }
        // A Collator for the default locale orders names by that language's rules rather than by
        // raw character values.
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a[1], b[1]));
        List<String> names = new ArrayList<>();
        for (String[] c : countries) names.add(c[1]);
        ListView listView = findViewById(R.id.lv_country);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes countries directly because names was filled from it in the same
            // order.
            SharedPrefsManager.putString("country_region", countries.get(position)[0]);
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        });
    }
}
