/*
 * Plain holder of an id, a string and two string arrays.
 */
package com.pelvelin.GameObjects;

import com.badlogic.gdx.utils.Array;

public class Puzzle {

    public int id;
    public String pregunta;
    public Array<String> respuestas;
    public Array<String> puntos;

}
