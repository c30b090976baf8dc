/*
 * Lets the user pick one country from the enabled list and returns it to the caller. The current
 * choice arrives as the "country" extra, is handed to the adapter, and goes back under the same
 * key with RESULT_OK. That happens both when a row is tapped and when the close button is pressed,
 * and in the latter case the incoming value returns unchanged.
 */
package com.ixbetia.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.z3a.common.view.FontTextView;

import java.io.Serializable;
import java.util.List;

import unnamed.CountryAdapter;

public class SelectCountryActivity extends Activity {

    private ImageView backButton;
    private FontTextView titleView;
    private RecyclerView countryList;
    private Country selectedCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        Serializable oCountry = getIntent().getSerializableExtra("country");
        // A missing extra leaves selectedCountry null, and the close button then returns that
        // null.
        selectedCountry = (Country) oCountry;
        // initViews assigns countryList, so it must run before setupCountryList uses it.
        initViews();
        setupCountryList();
    }

    private void setupCountryList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        countryList.setLayoutManager(mLayoutManager);
        countryList.setHasFixedSize(true);

        CountryAdapter countryAdapter = new CountryAdapter(loadCountries(), selectedCountry);
        countryAdapter.setOnCountrySelectedListener(new CountryAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(Country country) {
                // The tapped country replaces the incoming one before the result is built.
                selectedCountry = country;
                returnSelectedCountry();
                finish();
            }
        });
        countryList.setAdapter(countryAdapter);
    }

    private List<Country> loadCountries() {
        return Country.getEnabledCountries();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_top_bar_left);
        titleView = findViewById(R.id.tv_top_bar_title);
        titleView.setText(R.string.s_select_country);

        backButton.setImageResource(R.drawable.topnav_close_white);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing still reports RESULT_OK, carrying whatever country was passed in.
                returnSelectedCountry();
                finish();
            }
        });
        countryList = findViewById(R.id.rv_country);
    }

    private void returnSelectedCountry() {
        Intent intent = new Intent();
        intent.putExtra("country", selectedCountry);
        setResult(Activity.RESULT_OK, intent);
    }
}
