package com.braredor.photo.new1;

import com.braredor.photo.photorestoration.basic.activities.BaseActivity;

/**
 * Declares nothing of its own; all behaviour comes from BaseActivity.
 */
public class PayOrderActivity extends BaseActivity {


}
