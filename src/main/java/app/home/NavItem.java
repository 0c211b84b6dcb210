/*
 * A navigation-drawer entry holding a title and an icon resource id, with value equality over both
 * fields.
 */
package app.home;

public final class NavItem {
    public String title;
    public int icon;

    public NavItem(String name, int icon) {
        super();
        this.title = name;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "NavItem(name=" + this.title + ", icon=" + this.icon + ")";
    }

    @Override
    public int hashCode() {
        // A null title counts as 0, so a null title with icon 5 hashes to 5.
        return (this.title != null ? this.title.hashCode() : 0) * 31 + this.icon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NavItem) {
                NavItem navItem = (NavItem)obj;
                // areEqual compares titles null-safely, and both fields must match for equality.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, navItem.title) || this.icon != navItem.icon)
                    return false;
                else return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
