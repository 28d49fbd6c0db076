package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for China Mobile's billing open screen: it starts the activity that answers
 * "ixderia.MAIN" in this package, and finishes.
 */
public class GameOpenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent("ixderia.MAIN");
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
    }
}
