// Stand-in for the maker's private pay library com.jk.fufeicommon: its fragment base (subclasses handle clicks).
package com.jk.fufeicommon.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
}
