package com.renlazo.fruitvegdrawing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

/**
 * The home screen: Draw opens a blank canvas, Next the first picture of the checked kind. The Like
 * button is a plain stand-in for a social network's like widget, with no service behind it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final RadioGroup kind = findViewById(R.id.kind);
        findViewById(R.id.draw).setOnClickListener(
                v -> startActivity(new Intent(this, DrawingActivity.class)));
        findViewById(R.id.next).setOnClickListener(v -> startActivity(
                new Intent(this, DrawingActivity.class).putExtra(DrawingActivity.EXTRA_PICTURE,
                        kind.getCheckedRadioButtonId() == R.id.fruits ? 0 : DrawingActivity.FIRST_VEGETABLE)));
    }
}
