/*
 * Maps the app's eleven data-bound layouts to their binding classes for the data binding library.
 * A layout resource id is first turned into a local number from 1 to 11 through layoutIds.
 * getDataBinder then checks the root view's tag against the tag string expected for that layout
 * before it constructs the binding. getLayoutId goes the other way, from tag string to resource
 * id, through InnerLayoutIdLookup. The two tables must stay in step: a layout present in only one
 * of them is either never bound or never found by its tag.
 */
package com.cytanex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ContainerBinding;
import app.databinding.FinishedMatchBinding;
import app.databinding.MatchItemBinding;
import app.databinding.MatchesListBinding;
import app.databinding.SectionItemBinding;
import app.databinding.ToggleThemeBinding;
import app.databinding.UpdateDialogBinding;
import app.databinding.VideoBinding;
import app.databinding.WebPlayerBinding;
import app.databinding.WebViewBinding;
import app.databinding.AdDrawerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case numbers used in getDataBinder, so each value
   * here must match a case below. A key that is absent reads back as 0 from SparseIntArray.get,
   * which the lookup treats as an unknown layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.activity_web_player, 2);
    layoutIds.put(R.layout.activity_web_player_for_finished_match, 3);
    layoutIds.put(R.layout.bottom_drawer, 4);
    layoutIds.put(R.layout.content_web_player, 5);
    layoutIds.put(R.layout.content_web_player_for_finished_match, 6);
    layoutIds.put(R.layout.fragment_matches, 7);
    layoutIds.put(R.layout.fragment_update_dialog, 8);
    layoutIds.put(R.layout.item_all_matches_recycler_list, 9);
    layoutIds.put(R.layout.item_matches_section, 10);
    layoutIds.put(R.layout.player_activity, 11);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout not in the table this is 0, so the method skips the tag checks and returns null
    // instead of throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag sits on the root view of a data-bound layout and names the layout variant that was
      // inflated; a view without one cannot be matched to a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not follow layout names. For example, local id 1 (activity_main)
      // yields AdDrawerBinding and 4 (bottom_drawer) yields ToggleThemeBinding, so any change must
      // keep each tag and class paired exactly as written.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new AdDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_web_player_0".equals(tag)) {
            return new WebPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_player is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_web_player_for_finished_match_0".equals(tag)) {
            return new FinishedMatchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_player_for_finished_match is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bottom_drawer_0".equals(tag)) {
            return new ToggleThemeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_drawer is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/content_web_player_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_web_player is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/content_web_player_for_finished_match_0".equals(tag)) {
            return new ContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_web_player_for_finished_match is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_matches_0".equals(tag)) {
            return new MatchesListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matches is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_update_dialog_0".equals(tag)) {
            return new UpdateDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_dialog is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_all_matches_recycler_list_0".equals(tag)) {
            return new MatchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_all_matches_recycler_list is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_matches_section_0".equals(tag)) {
            return new SectionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_matches_section is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/player_activity_0".equals(tag)) {
            return new VideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant that never returns a binding. It returns null for a null or empty array and
   * for an unknown layout. Its only other effect is to throw when the first view of a known layout
   * has no tag, and otherwise it also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // Example: "layout/fragment_matches_0" gives R.layout.fragment_matches, which layoutIds maps
    // to 7, and getDataBinder turns that into MatchesListBinding. An unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * No layout here declares a variable the app's BR would name, so no id has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each tag string must equal the one tested in getDataBinder, and each value must be a key of
     * layoutIds; otherwise a tag resolves to a layout that cannot be bound.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(11);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_web_player_0", R.layout.activity_web_player);
      sKeys.put("layout/activity_web_player_for_finished_match_0", R.layout.activity_web_player_for_finished_match);
      sKeys.put("layout/bottom_drawer_0", R.layout.bottom_drawer);
      sKeys.put("layout/content_web_player_0", R.layout.content_web_player);
      sKeys.put("layout/content_web_player_for_finished_match_0", R.layout.content_web_player_for_finished_match);
      sKeys.put("layout/fragment_matches_0", R.layout.fragment_matches);
      sKeys.put("layout/fragment_update_dialog_0", R.layout.fragment_update_dialog);
      sKeys.put("layout/item_all_matches_recycler_list_0", R.layout.item_all_matches_recycler_list);
      sKeys.put("layout/item_matches_section_0", R.layout.item_matches_section);
      sKeys.put("layout/player_activity_0", R.layout.player_activity);
    }
  }
}
