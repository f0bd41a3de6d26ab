// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout: the type the refresh listener receives.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
