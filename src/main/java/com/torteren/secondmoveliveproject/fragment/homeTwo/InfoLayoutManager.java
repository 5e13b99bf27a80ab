package com.torteren.secondmoveliveproject.fragment.homeTwo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

/** Lays the data tab's info tags out three to a row, inside the page's own scrolling. */
final class InfoLayoutManager extends GridLayoutManager {
  final PersonalDataGiftCallback callback;

  InfoLayoutManager(PersonalDataGiftCallback callback, FragmentActivity activity) {
    super(activity, 3);
    this.callback = callback;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
