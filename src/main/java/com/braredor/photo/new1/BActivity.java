package com.braredor.photo.new1;

import com.braredor.photo.photorestoration.basic.activities.BaseActivity;

/**
 * Base of the new1 screens; the loading dialog and the rest come from BaseActivity.
 */
public class BActivity extends BaseActivity {
}
