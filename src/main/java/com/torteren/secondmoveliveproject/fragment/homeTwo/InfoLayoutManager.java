package com.torteren.secondmoveliveproject.fragment.homeTwo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

/** Lays the data tab's info tags out three to a row, inside the page's own scrolling. */
final class InfoLayoutManager extends GridLayoutManager {
  InfoLayoutManager(PersonalDataGiftCallback callback, FragmentActivity activity) {
    super(activity, 3);
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
