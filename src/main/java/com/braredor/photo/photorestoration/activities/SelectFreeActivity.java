/*
 * An activity with no members of its own; all its behaviour comes from BaseActivity.
 */
package com.braredor.photo.photorestoration.activities;

import com.braredor.photo.photorestoration.basic.activities.BaseActivity;

public class SelectFreeActivity extends BaseActivity {
}
