package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** A dynamic's page, opened with "dongtaiId", "guizu", "toushi" and "isBreaking". */
public class DynamicDetailsActivity extends PlainActivity {
}
