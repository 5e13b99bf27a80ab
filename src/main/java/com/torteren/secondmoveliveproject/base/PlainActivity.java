package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.R;

/** The plainest screen: a title bar with its title (the "title" extra, else the screen's label) and back. */
public class PlainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? getTitle() : title);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }
}
