/*
 * Plain holder of a titled group of brand entries, tied to the brand activity that built it.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import java.util.List;

public final class CarBrandGroup {
    public CarBrandGroup(IntentCarBrandActivity ownerActivity) {
       this.ownerActivity = ownerActivity;
    }
    public String title;
    public List items;
    
    final IntentCarBrandActivity ownerActivity;
}
