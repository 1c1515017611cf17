/*
 * Plain holder of one brand's id, initial and name, tied to the brand activity that built it.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

public final class CarBrandItem {
    public CarBrandItem(IntentCarBrandActivity ownerActivity) {
       this.ownerActivity = ownerActivity;
    }
    
    public int brandId;
    public String brandInitial;
    public String brandName;
    
    final IntentCarBrandActivity ownerActivity;
}
