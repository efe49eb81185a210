/*
 * Holds one already formatted MGRS grid reference string in a public field.
 */
package com.beldetor.position;

public class MGRSStrValue {

    public String value;

    public MGRSStrValue(String value){
        this.value = value;
    }
}
