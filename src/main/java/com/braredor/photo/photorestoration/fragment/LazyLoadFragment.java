/*
 * Subclasses give the layout through setContentView() and their loading work through lazyLoad().
 * Both onResume and setUserVisibleHint call tryLoad, which runs lazyLoad only if the fragment has
 * not loaded yet, is marked visible to the user and has a view. onDestroyView clears the loaded
 * flag, so a rebuilt view loads again, and releases the ButterKnife binding.
 */
package com.braredor.photo.photorestoration.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates setContentView() and binds it with ButterKnife; lazyLoad() runs once per view, the
 * first time the fragment is resumed and visible to the user.
 */
public abstract class LazyLoadFragment extends Fragment {
    private Unbinder unbinder;
    private boolean isLoaded;

    @LayoutRes
    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed, nothing runs here; onResume makes the attempt later.
        if (isResumed()) {
            tryLoad();
        }
    }

    private void tryLoad() {
        // Requiring getView() keeps lazyLoad from running before onCreateView or after the view is
        // gone; isLoaded is set first, so a second call in the same view does nothing.
        if (!isLoaded && getUserVisibleHint() && getView() != null) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view runs lazyLoad again on its next visible resume.
        isLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
