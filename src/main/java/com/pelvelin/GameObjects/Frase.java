/*
 * Plain holder of an id and a list of strings.
 */
package com.pelvelin.GameObjects;

import com.badlogic.gdx.utils.Array;

public class Frase {

    public int id;
    public Array<String> frases;

}
