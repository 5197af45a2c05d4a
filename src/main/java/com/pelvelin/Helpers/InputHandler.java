/*
 * Turns libGDX touch and back-key events into game actions by scaling screen coordinates into game
 * units and dispatching them to the buttons of the current GameWorld state. An open window (rate
 * or settings) takes every touch before the menu, question, result or end screens are checked.
 * touchDown and touchDragged only update button pressed state, while actions are taken in touchUp.
 * The constructor builds all buttons and windows and hands the answer list to GameWorld. Drawing
 * code reads the buttons back through the getters, and cambiarTextos refreshes labels after the
 * text table changes.
 */
package com.pelvelin.Helpers;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.ui.BasicButton;
import com.pelvelin.ui.CuadroTexto;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.ImagenButtonCirculo;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaValorar;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

	//MainGame
	private final int NRESPUESTAS = 3;
	
	// Objetos del juego GameWorld
	private AdsController adsController;
	private GameWorld myWorld;
	/**
	 * Screen pixels per game unit; dividing a screen coordinate by these gives the game coordinate
	 * that the buttons were laid out in.
	 */
	private float scaleFactorX, scaleFactorY;

	// Botones y elementos del menu principal

	private List<SimpleButton> menuSimpleButtons;
	private SimpleButton jugarButton;
	private SimpleButton tiendaMasJuegos;
	
	private List<ImagenButton> menuImagenButtons;
	private ImagenButton rateButton;
	private ImagenButton compartirButton;
	

	// Botones del juego
	private List<SimpleButtonTexto> gameRespuestasButton;

	// Botones en resultado partida
	private List<ImagenButtonCirculo> winButtonCirculo;
	private ImagenButtonCirculo circuloShare;
	private ImagenButtonCirculo circuloValorar;
	
	private CuadroTexto descripcionBreve;
	private SimpleButton descripcionButton;
	
	private CuadroTexto descripcion;
	private BasicButton cerrarEnd;
	// Ventanas
	private VentanaAjustes ventanaAjustes;
	private VentanaValorar ventanaValorar;

	// Clase que contienea todos los botones
	public InputHandler(GameWorld myWorld, float scaleFactorX,
			float scaleFactorY, float gameWidth, float gameHeight, AdsController  adsController) {

		this.adsController = adsController; // Interfaz con el sistema android
		// With back caught, libGDX delivers BACK to keyDown instead of the system acting on it, so
		// keyDown decides per state whether to close a window, go to the menu or exit.
		Gdx.input.setCatchBackKey(true);// Que cierre la app al hacer backspace
										// en el menu principal
		this.myWorld = myWorld;
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;

		// Declaracion del menu
		menuSimpleButtons = new ArrayList<SimpleButton>();
		//Menu mas propio del juego
		jugarButton = new SimpleButton(84, 355, 310, 70, 2, AssetLoader.textKey.get("main.jugar"));
		tiendaMasJuegos = new SimpleButton(115, 465, 250, 60, 3, AssetLoader.textKey.get("main.mas"));
		menuSimpleButtons.add(jugarButton);
		menuSimpleButtons.add(tiendaMasJuegos);
		
		// Elementos del menu principal
		menuImagenButtons = new ArrayList<ImagenButton>();
		rateButton = new ImagenButton(35f, 600f, 60f, 60f,AssetLoader.rateButton, AssetLoader.textKey.get("main.puntuar"));
		compartirButton = new ImagenButton(385f, 600f, 60f,60f, AssetLoader.ajustesButton, AssetLoader.textKey.get("main.compartir"));
		menuImagenButtons.add(compartirButton);
		menuImagenButtons.add(rateButton);

		// Botones del juego
		gameRespuestasButton = new ArrayList<SimpleButtonTexto>();
		// The list is still empty here; get(i) for i below NRESPUESTAS in the touch handlers
		// relies on GameWorld having filled it.
		myWorld.setGameRespuestaButtons(gameRespuestasButton, NRESPUESTAS);

		// Botones de cuando se acierta
		winButtonCirculo = new ArrayList<ImagenButtonCirculo> ();
		
        circuloShare = new ImagenButtonCirculo(42, 346, 80, 80, AssetLoader.circuloCompartir, 1);
        circuloValorar = new ImagenButtonCirculo(358, 346, 80, 80,AssetLoader.circuloValorar, 2);
        winButtonCirculo.add(circuloValorar);
        winButtonCirculo.add(circuloShare);
        descripcionBreve = new CuadroTexto(26,445, 428, 140,1);
        descripcionButton = new SimpleButton(43,600, 394, 95,4,"");
       
		descripcion = new CuadroTexto(20,20, gameWidth-40, gameHeight-60,2);
		// Centers the 67-unit close button horizontally and leaves a 10-unit gap from the bottom
		// edge; with gameWidth 480 and gameHeight 800 it spans x 207 to 274 and y 723 to 790.
		cerrarEnd = new BasicButton(gameWidth / 2 - 33f, gameHeight - 67f - 10,
				67f, 67f, AssetLoader.cerrarX, 2);
	
		// Declaracion de las ventanas de valoraciones y puntuaciones
		ventanaAjustes = new VentanaAjustes(gameWidth, gameHeight);
		ventanaValorar = new VentanaValorar(gameWidth, gameHeight);

	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Only the four main menu buttons react to dragging; returning false leaves the event
		// unconsumed.
		int scaleX = scaleX(screenX);
		int scaleY = scaleY(screenY);
		if (myWorld.isNotVentana()) {
			if (myWorld.isMenu()) {
				// Actualiza el estado del boton dependiendo de donde toque el
				// usuario
				jugarButton.isTouchDragged(scaleX, scaleY);
				tiendaMasJuegos.isTouchDragged(scaleX, scaleY);
				compartirButton.isTouchDragged(scaleX, scaleY);
				rateButton.isTouchDragged(scaleX, scaleY);
			} else if (!myWorld.isGameResultado()) {
				myWorld.isGameEnd();
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Rutina que hace funcionar los botones del juego
		int scaleX = scaleX(screenX);
		int scaleY = scaleY(screenY);

		// Window check comes first so that, while a window is open, touches never reach the screen
		// buttons underneath.
		if (!myWorld.isNotVentana()) {

			if (myWorld.isVentanaValorar()) {
				ventanaValorar.isTouchDown(scaleX, scaleY);
			} else if (myWorld.isVentanaAjustes()) {
				ventanaAjustes.isTouchDown(scaleX, scaleY);
			}

		} else {
			if (myWorld.isMenu()) {
				jugarButton.isTouchDown(scaleX, scaleY);
				tiendaMasJuegos.isTouchDown(scaleX, scaleY);
				compartirButton.isTouchDown(scaleX, scaleY);
				rateButton.isTouchDown(scaleX, scaleY);
			} else if (myWorld.isPreguntas()) {
				// Every answer button is given the touch; each decides from its own bounds whether
				// it was hit.
				for (int i = 0; i < NRESPUESTAS; i++) {
					gameRespuestasButton.get(i).isTouchDown(scaleX, scaleY);
				}
			} else if (myWorld.isGameResultado()) {
				circuloShare.isTouchDown(scaleX, scaleY);
				circuloValorar.isTouchDown(scaleX, scaleY);
				descripcionButton.isTouchDown(scaleX, scaleY);
				
			} else if (myWorld.isGameEnd()) {
				cerrarEnd.isTouchDown(scaleX, scaleY);
			} 
		}

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Rutina que hace funcionar los botones posteriormente, se pasan a las
		// opciones correspondientes
		int scaleX = scaleX(screenX);
		int scaleY = scaleY(screenY);
		// Same state order as touchDown, so the button armed on press is the one checked on
		// release.
		if (!myWorld.isNotVentana()) {
			if (myWorld.isVentanaValorar()) {
				ventanaValorar.isTouchUp(myWorld, scaleX, scaleY);
			} else if (myWorld.isVentanaAjustes()) {
				ventanaAjustes.isTouchUp(myWorld, scaleX, scaleY);
			}

		} else {
			if (myWorld.isMenu()) {
				if (jugarButton.isTouchUp(scaleX, scaleY)) {

					myWorld.start();
					// Returning true marks the release handled as soon as one menu action fires,
					// so later menu buttons are not checked.
					return true;
				} else if (tiendaMasJuegos.isTouchUp(scaleX, scaleY)) {
					adsController.eventoClick();
					// The store page opens and the window closes 0.2 seconds later on the libGDX
					// timer, not during this call.
					Timer.schedule(new Timer.Task() {						
						@Override
						public void run() {
							Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Sample+Studio");	
							myWorld.cerrarVentana();
						}
					}, 0.2f);
					return true;

				} else if (compartirButton.isTouchUp(scaleX, scaleY)){
					adsController.share(AssetLoader.getIdioma());	
					return true;
				} else if (rateButton.isTouchUp(scaleX, scaleY)) {
					myWorld.ventanaValorar();						
					return true;
				}

			} else if (myWorld.isPreguntas()) {	
				// The first answer button that reports a release sets the answer index, 0 to 2;
				// break keeps it to at most one answer per release.
				for (int i = 0; i < NRESPUESTAS; i++) {
					if (gameRespuestasButton.get(i).isTouchUp(scaleX, scaleY)) {
						myWorld.setRespuesta(i);
						break;
					}
				}
			} else if (myWorld.isGameResultado()) {
				if (circuloShare.isTouchUp(scaleX, scaleY)) {
					adsController.share(AssetLoader.getIdioma());	
				}
				else if(circuloValorar.isTouchUp(scaleX, scaleY)){
					myWorld.ventanaValorar();
				}
				else if(descripcionButton.isTouchUp(scaleX, scaleY)) {
					// Only on Desktop is the video reported complete at once; every other platform
					// type does nothing more here.
					myWorld.publicidadVideo();
					switch (Gdx.app.getType()) {
					case Desktop:
						myWorld.videoCompletado();
						break;
					case Android:
						break;
					case WebGL:
						break;
					case Applet:
						break;
					case HeadlessDesktop:
						break;
					case iOS:
						break;
					default:
						break;
					
					}			
				}
				
			} else if (myWorld.isGameEnd()) {
				if (cerrarEnd.isTouchUp(scaleX, scaleY)) {
					// Leaving the end screen goes back to the result screen with false, then shows
					// the banner.
					myWorld.resultado(false);	
					adsController.showBannerAd();
				}
			}	
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Al presionar el backspace esta rutina ayuda a hace que se cierre
		// adecuadamente el juego dependiendo del contexto
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			// An open window is closed first, before any screen-level back action is considered.
			if (!myWorld.isNotVentana()) {
				AssetLoader.button.play();
				myWorld.cerrarVentana();
				return true;
			} else if (myWorld.isMenu()) {
				// Back on the main menu exits the application.
				Gdx.app.exit();
				return true;
			} else if (myWorld.isPreguntas()) {
				myWorld.menu();
				return true;
			} else if (myWorld.isGameEnd()) {
				myWorld.menu();
				// From the end screen, back goes to the menu and then opens the rate window on top
				// of it.
				myWorld.ventanaValorar();
				return true;
			} else if (myWorld.isGameResultado()) {
				// From the result screen, back returns to the menu without opening a window.
				myWorld.menu();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	private int scaleX(int screenX) {
		// The int cast truncates; screenX 301 with scaleFactorX 1.5 gives 200.67, returned as 200.
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	// Getters
	
	public List<SimpleButton>  getMenuSimpleButtons() {
		return menuSimpleButtons;
	}

	public List<ImagenButton>  getMenuImagenButtons(){
		return menuImagenButtons;
	}
	
	public List<ImagenButtonCirculo> getWinButtonCirculo() {
		return winButtonCirculo;
	}

	public CuadroTexto getDescripcionBreve() {
		return descripcionBreve;
	}

	public SimpleButton getDescripcionButton() {
		return descripcionButton;
	}

	public CuadroTexto getDescripcion() {
		return descripcion;
	}

	public BasicButton getCerrarEnd() {
		return cerrarEnd;
	}

	public VentanaAjustes getVentanaAjustes() {
		return ventanaAjustes;
	}

	public VentanaValorar getVentanaValorar() {
		return ventanaValorar;
	}

	public void cambiarTextos(){
		// Re-reads the four main menu labels from the same keys used in the constructor; other
		// buttons keep their constructor text, and both windows refresh their own.
		jugarButton.setText(AssetLoader.textKey.get("main.jugar"));
		tiendaMasJuegos.setText(AssetLoader.textKey.get("main.mas"));
		compartirButton.setText(AssetLoader.textKey.get("main.compartir"));
		rateButton.setText(AssetLoader.textKey.get("main.puntuar"));
		ventanaAjustes.setText();
		ventanaValorar.setText();	
	}

}
