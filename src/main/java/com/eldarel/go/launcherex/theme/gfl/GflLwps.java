package com.eldarel.go.launcherex.theme.gfl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

public class GflLwps extends Activity {
    ImageButton image1Button;
    ImageButton image2Button;
    ImageButton image3Button;
    Button image4Button;

    public void initViews() {

        image1Button = (ImageButton) findViewById(R.id.gfl_lwp_image_1);
        image1Button.setOnClickListener(new GflLwpImage1Listener(this));

        image2Button = (ImageButton) findViewById(R.id.gfl_lwp_image_2);
        image2Button.setOnClickListener(new GflLwpImage2Listener(this));

        image3Button = (ImageButton) findViewById(R.id.gfl_lwp_image_3);
        image3Button.setOnClickListener(new GflLwpImage3Listener(this));

        image4Button = (Button) findViewById(R.id.gfl_lwp_image_4);
        image4Button.setOnClickListener(new GflLwpImage4Listener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gfl_lwp_screen);
        // initViews looks buttons up by id, so it must run after setContentView; before that,
        // findViewById finds nothing and setting the listeners would fail.
        initViews();

    }
}
