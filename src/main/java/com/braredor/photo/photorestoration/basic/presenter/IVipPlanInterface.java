/*
 * Callback that delivers the membership plan list as an ArrayList, along with the shared error
 * callbacks.
 */
package com.braredor.photo.photorestoration.basic.presenter;

import com.braredor.photo.photorestoration.basic.bean.VipPlan;

import java.util.ArrayList;

public interface IVipPlanInterface extends  IPreToViewBaseInterface {
    void success(ArrayList<VipPlan> data);
}
