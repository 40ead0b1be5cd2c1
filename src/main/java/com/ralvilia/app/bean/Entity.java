/*
 * Gives every subclass a shared int id, which stays 0 until a subclass assigns it.
 */
package com.ralvilia.app.bean;

import java.io.Serializable;

/**
 * Base of the items that the old API's results hold; they are passed between screens in Intents.
 */
public abstract class Entity implements Serializable {

    protected int id;

    public int getId() {
        return id;
    }
}
