package com.torteren.secondmoveliveproject.activity.circle;

import com.torteren.secondmoveliveproject.base.PlainActivity;

/** Placeholder for the circle area's circle detail screen ("circle_id"). */
public class CircleDetailActivity extends PlainActivity {
}
