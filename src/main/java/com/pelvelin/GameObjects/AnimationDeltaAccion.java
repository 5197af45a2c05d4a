/*
 * Timer that adds frame deltas only while ON. It starts OFF with time 0; onRestart resets it to 0
 * and turns it on, and onStop freezes the value reached.
 */
package com.pelvelin.GameObjects;

public class AnimationDeltaAccion {
    float time=0;


    public enum GameState{
        ON, OFF, STOP
    }

    private GameState State = GameState.OFF;


    public float time(float delta){
        if(State == GameState.ON){
            time+=delta;
        }

        return time;
    }

    public void onStop(){
        State = GameState.STOP;
    }

    public boolean isAnimationOn(){
        return  (State == GameState.ON);
    }

    public void onRestart() {
        time=0;
        State = GameState.ON;
    }
}
