// Replaces the beauty kit's YZBeautyActivity: a plain stand-in screen showing its title.
package com.cosmos;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class YZBeautyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("美颜");
        TextView title = new TextView(this);
        title.setText("美颜");
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
