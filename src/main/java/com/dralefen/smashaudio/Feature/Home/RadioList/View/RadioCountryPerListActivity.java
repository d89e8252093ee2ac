/*
 * Shows one country's stations, given as a JSON string in the intent extras, with a quick-control
 * player below them. onCreate reads the arguments first, so the toolbar title and the list
 * fragment receive the country name and the JSON. It then places the list fragment and a
 * quick-control fragment tagged QUICK_CONTROL_TAG. Tapping a station finds that fragment by its
 * tag, asks it to play the station and toasts the station name.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.ActivityRadioCountryPerListBinding;
import com.dralefen.smashaudio.smashmusic.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display list of radio based on country
 */

public class RadioCountryPerListActivity extends BaseActivity {

    /**
     * Tag under which the quick-control fragment is added and later looked up by the list's click
     * handler.
     */
    public static final String QUICK_CONTROL_TAG = "quick_radio_control";

    public static String ARGS_RADIO_LIST_JSON = "RADIOLISTJSON";

    public static String ARGS_RADIO_COUNTRY_NAME = "_RADIOCOUNTRYNAME";

    private ActivityRadioCountryPerListBinding binding;

    private List<Radio> radioList = new ArrayList<>();

    private FragmentManager mFragmentManager;

    private String countryName;

    private String radioJsonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the toolbar and fragments are set up, because they read countryName and
        // radioJsonList.
        readArgs(savedInstanceState);
        // Setup the data binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_radio_country_per_list);

        binding.toolbar.setTitle(countryName);

        initActionbar();

        mFragmentManager = getSupportFragmentManager();

        navigateToRadioList(mFragmentManager, R.id.container);

        navigateToRadioQuickControl(mFragmentManager, R.id.quickcontrols_radio_container);

    }

    private void initActionbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(countryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Navigate to radio fragment
     *
     * @param childFragmentManager
     * @param container
     */

    public  void navigateToRadioList(FragmentManager childFragmentManager, int container) {
        // If no fragment is found under the tag, a tap only shows the toast.
        CountryRadioListFragment radioFragment = CountryRadioListFragment.newInstance(radioJsonList, countryName, new CountryRadioListFragment.ItemClickListenter() {
            @Override
            public void onItemClick(Radio radio) {

                RadioQuickControlFragment radioQuickControlFragment = (RadioQuickControlFragment) getSupportFragmentManager().findFragmentByTag(QUICK_CONTROL_TAG);
               if(radioQuickControlFragment != null){
                   radioQuickControlFragment.PlayRadio(radio);
               }
                Toast.makeText(getApplicationContext(), radio.getStation(), Toast.LENGTH_LONG).show();

            }
        });
        // commitAllowingStateLoss lets the replace go ahead even after state is saved, but the
        // transaction can then be lost if the activity is restored.
        childFragmentManager.beginTransaction().replace(container, radioFragment).commitAllowingStateLoss();

    }

    /**
     * Intent extras win over the saved bundle whenever the intent carries any; the saved bundle is
     * read only when there are no extras.
     */
    private void readArgs(Bundle savedInstanceState) {

        Bundle args = savedInstanceState;
        if (getIntent() != null && getIntent().getExtras() != null) {
            args = getIntent().getExtras();
        }
        if (args != null) {

            radioJsonList = args.getString(ARGS_RADIO_LIST_JSON);
            countryName = args.getString(ARGS_RADIO_COUNTRY_NAME);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the list JSON is written here; the country name is not put in the bundle.
        outState.putSerializable(ARGS_RADIO_LIST_JSON, radioJsonList);
        super.onSaveInstanceState(outState);
    }

    public void navigateToRadioQuickControl(FragmentManager childFragmentManager, int container) {
        // Created with an empty string argument; the station to play is supplied later through
        // PlayRadio.
        RadioQuickControlFragment radioQuickControlFragment = RadioQuickControlFragment.newInstance("");
        childFragmentManager.beginTransaction().replace(container, radioQuickControlFragment, QUICK_CONTROL_TAG).commitAllowingStateLoss();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
