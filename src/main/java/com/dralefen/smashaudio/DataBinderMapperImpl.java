/*
 * Resolves Android data-binding requests for this module's fifteen layouts by turning layout
 * resource ids and root-view tags into the matching binding objects. getDataBinder maps an
 * R.layout id to a small local code through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's
 * tag is the exact string expected for that layout, and constructs the matching *BindingImpl.
 * getLayoutId goes the other way, from a tag string to an R.layout id, via InnerLayoutIdLookup,
 * and convertBrIdToString names variable ids via InnerBrLookup. The three tables and the switch
 * must list the same layouts and tag strings, or lookups in one direction will fail in the other.
 */
package com.dralefen.smashaudio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralefen.smashaudio.databinding.ActivityAllPlayListBindingImpl;
import com.dralefen.smashaudio.databinding.ActivityLoginBindingImpl;
import com.dralefen.smashaudio.databinding.ActivityMainBindingImpl;
import com.dralefen.smashaudio.databinding.ActivityMainsBindingImpl;
import com.dralefen.smashaudio.databinding.ActivityRadioCountryPerListBindingImpl;
import com.dralefen.smashaudio.databinding.ActivitySongListBindingImpl;
import com.dralefen.smashaudio.databinding.FragmentMainRadioBindingImpl;
import com.dralefen.smashaudio.databinding.FragmentPlayingRadioBindingImpl;
import com.dralefen.smashaudio.databinding.FragmentRadioByGenresBindingImpl;
import com.dralefen.smashaudio.databinding.FragmentRadioCountryListBindingImpl;
import com.dralefen.smashaudio.databinding.FragmentRadioListBindingImpl;
import com.dralefen.smashaudio.databinding.FragmentRadioQuickControlBindingImpl;
import com.dralefen.smashaudio.databinding.HeaderMainBindingImpl;
import com.dralefen.smashaudio.databinding.MainBindingImpl;
import com.dralefen.smashaudio.databinding.ViewNavigationHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean "layout not handled here"; every code must be distinct for the switch to pick the right
   * binding.
   */
  private static final int LAYOUT_ACTIVITYALLPLAYLIST = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMAINS = 4;

  private static final int LAYOUT_ACTIVITYRADIOCOUNTRYPERLIST = 5;

  private static final int LAYOUT_ACTIVITYSONGLIST = 6;

  private static final int LAYOUT_FRAGMENTMAINRADIO = 7;

  private static final int LAYOUT_FRAGMENTPLAYINGRADIO = 8;

  private static final int LAYOUT_FRAGMENTRADIOBYGENRES = 9;

  private static final int LAYOUT_FRAGMENTRADIOCOUNTRYLIST = 10;

  private static final int LAYOUT_FRAGMENTRADIOLIST = 11;

  private static final int LAYOUT_FRAGMENTRADIOQUICKCONTROL = 12;

  private static final int LAYOUT_HEADERMAIN = 13;

  private static final int LAYOUT_MAIN = 14;

  private static final int LAYOUT_VIEWNAVIGATIONHOME = 15;

  /**
   * Sized for the fifteen entries put in the static block below; keys are R.layout resource ids
   * and values are the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Adding a layout needs an entry here, a case in getDataBinder's switch, and its tag string in
    // InnerLayoutIdLookup, otherwise one of the lookups silently returns 0 or null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_play_list, LAYOUT_ACTIVITYALLPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mains, LAYOUT_ACTIVITYMAINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radio_country_per_list, LAYOUT_ACTIVITYRADIOCOUNTRYPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_list, LAYOUT_ACTIVITYSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_radio, LAYOUT_FRAGMENTMAINRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playing_radio, LAYOUT_FRAGMENTPLAYINGRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_by_genres, LAYOUT_FRAGMENTRADIOBYGENRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_country_list, LAYOUT_FRAGMENTRADIOCOUNTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_list, LAYOUT_FRAGMENTRADIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_quick_control, LAYOUT_FRAGMENTRADIOQUICKCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_main, LAYOUT_HEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main, LAYOUT_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_navigation_home, LAYOUT_VIEWNAVIGATIONHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, which skips the whole block and falls to the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs only for known layouts, so unknown layouts never require a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.main maps to code 14, and a root tag of "layout/main_0" then builds a
      // MainBindingImpl; any other tag for that layout throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALLPLAYLIST: {
          if("layout/activity_all_play_list_0".equals(tag)) {
            return new ActivityAllPlayListBindingImpl(component, view);
          }
          // The message carries the received tag so a mismatch between the layout and its expected
          // tag string can be seen directly.
          throw new IllegalArgumentException("The tag for activity_all_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINS: {
          if("layout/activity_mains_0".equals(tag)) {
            return new ActivityMainsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mains is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRADIOCOUNTRYPERLIST: {
          if("layout/activity_radio_country_per_list_0".equals(tag)) {
            return new ActivityRadioCountryPerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radio_country_per_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGLIST: {
          if("layout/activity_song_list_0".equals(tag)) {
            return new ActivitySongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINRADIO: {
          if("layout/fragment_main_radio_0".equals(tag)) {
            return new FragmentMainRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYINGRADIO: {
          if("layout/fragment_playing_radio_0".equals(tag)) {
            return new FragmentPlayingRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playing_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOBYGENRES: {
          if("layout/fragment_radio_by_genres_0".equals(tag)) {
            return new FragmentRadioByGenresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_by_genres is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOCOUNTRYLIST: {
          if("layout/fragment_radio_country_list_0".equals(tag)) {
            return new FragmentRadioCountryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_country_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOLIST: {
          if("layout/fragment_radio_list_0".equals(tag)) {
            return new FragmentRadioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOQUICKCONTROL: {
          if("layout/fragment_radio_quick_control_0".equals(tag)) {
            return new FragmentRadioQuickControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_quick_control is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERMAIN: {
          if("layout/header_main_0".equals(tag)) {
            return new HeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN: {
          if("layout/main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNAVIGATIONHOME: {
          if("layout/view_navigation_home_0".equals(tag)) {
            return new ViewNavigationHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_navigation_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since all fifteen codes
    // have a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; after that check this variant returns null for every
      // layout, known or not.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps the unboxing of a missing key from throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the base-adapters mapper from the data binding library,
    // so capacity 1 fits.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table lives in a nested class so it is built only when sKeys is first read, following the
   * JVM's lazy class initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Mirrors BR._all = 0; if BR gains ids, this table must gain the same id-to-name pairs.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keyed by the same tag strings the getDataBinder switch compares against, with R.layout ids as
   * values, so each key here must equal its case string exactly.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each tag is "layout/" plus the layout name plus "_0", matching the string checked for that
      // layout in getDataBinder.
      sKeys.put("layout/activity_all_play_list_0", R.layout.activity_all_play_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mains_0", R.layout.activity_mains);
      sKeys.put("layout/activity_radio_country_per_list_0", R.layout.activity_radio_country_per_list);
      sKeys.put("layout/activity_song_list_0", R.layout.activity_song_list);
      sKeys.put("layout/fragment_main_radio_0", R.layout.fragment_main_radio);
      sKeys.put("layout/fragment_playing_radio_0", R.layout.fragment_playing_radio);
      sKeys.put("layout/fragment_radio_by_genres_0", R.layout.fragment_radio_by_genres);
      sKeys.put("layout/fragment_radio_country_list_0", R.layout.fragment_radio_country_list);
      sKeys.put("layout/fragment_radio_list_0", R.layout.fragment_radio_list);
      sKeys.put("layout/fragment_radio_quick_control_0", R.layout.fragment_radio_quick_control);
      sKeys.put("layout/header_main_0", R.layout.header_main);
      sKeys.put("layout/main_0", R.layout.main);
      sKeys.put("layout/view_navigation_home_0", R.layout.view_navigation_home);
    }
  }
}
