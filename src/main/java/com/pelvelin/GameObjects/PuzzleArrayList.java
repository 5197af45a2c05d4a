/*
 * Wraps a public list of Puzzle objects, which stays null until assigned.
 */
package com.pelvelin.GameObjects;

import java.util.ArrayList;

public class PuzzleArrayList {

    public ArrayList<Puzzle> Puzzles;

}
