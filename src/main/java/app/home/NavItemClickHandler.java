/*
 * Routes a drawer row click to MainActivity.handleNavItemClick, passing the held activity and the
 * clicked position unchanged.
 */
package app.home;

import com.alvolor.wowmakers.Home.MainActivity;

public final class NavItemClickHandler implements NavDrawerAdapter.NavItemClickListener {
    public final MainActivity mainActivity;

    public NavItemClickHandler(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;

    }

    @Override
    public final void onItemClick(int position) {
        MainActivity.handleNavItemClick(this.mainActivity, position);
    }
}
