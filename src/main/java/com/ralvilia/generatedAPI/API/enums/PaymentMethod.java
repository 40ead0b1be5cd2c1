/*
 * Assigns codes 0 to 3 to four payment methods and looks them up by code or by constant name.
 */
package com.ralvilia.generatedAPI.API.enums;

import com.ralvilia.generatedAPI.template.ParameterCheckFailException;

public enum PaymentMethod{
    PaymentMethodWX(0),
    PaymentMethodWALLET(1),
    PaymentMethodFree(2),
    PaymentAlipay(3)
    ;
    public final int value;

    private PaymentMethod(int v) {
        this.value = v;
    }

    public static PaymentMethod fromValue(int value) {
        for (PaymentMethod v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum PaymentMethod"); 
    }

    /**
     * Names must match exactly, including the different prefix of PaymentAlipay, so
     * "PaymentMethodAlipay" throws ParameterCheckFailException.
     */
    public static PaymentMethod fromName(String name) {
        for (PaymentMethod v : values()) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        throw new ParameterCheckFailException("incorrect name " + name + " for enum PaymentMethod"); 
    }

}
