package com.alvolor.wowmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.AppTest;

import com.alvolor.wowmakers.Home.MainActivity;
import com.wowmaker.translator.bn_en.R;

import org.junit.Test;

public class AppStartTest extends AppTest {
    @Test
    public void startReachesMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainActivity main = startApp();
        assertEquals("Bengali (Bangladesh)", ((TextView) main.findViewById(R.id.tvNativeLanguage)).getText().toString());
        assertEquals("English", ((TextView) main.findViewById(R.id.tvTranslationLanguage)).getText().toString());
    }
}
