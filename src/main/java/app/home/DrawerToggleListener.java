package app.home;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvolor.wowmakers.Home.MainActivity;

import app.core.res.ViewIds;

public final class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public DrawerToggleListener(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;

    }

    @Override
    public final void onClick(View view) {
        // Hides the keyboard before the drawer call so it is not left showing over the drawer.
        this.mainActivity.hideKeyboard();
        ((DrawerLayout)this.mainActivity.findViewCached(ViewIds.drawer_layout)).openDrawer(GravityCompat.START);

    }
}
