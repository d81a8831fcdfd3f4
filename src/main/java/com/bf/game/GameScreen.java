/*
 * Runs a grid puzzle screen in which the player pushes blocks around a board, and covers input,
 * movement, drawing, level setup and the menus and overlays around play. update and paint choose
 * their branch by phase first (1 and 2 do nothing, 3 shows help) and otherwise by state: 5 pause
 * menu, 6 and 7 the cleared-level screens, 8 play, 9 the opening door slide. tick calls
 * checkLevelEnd, which leaves play once every block rests on a cell of value 3, and then
 * updateSound. Per-level positions live in startPos and blocks, indexed by
 * ScreenLayout.currentLevel; movePlayer changes them and paint reads them. The constructor, the
 * first prepare call and each level change call loadLevel, so those arrays hold the current
 * level's layout before play.
 */
package com.bf.game;

import com.bf.audio.SoundManager;
import com.bf.midlet.BF_MIDlet;
import com.bf.config.GameConfig;
import com.bf.config.GameSettings;
import com.bf.storage.SaveData;
import com.bf.ui.MenuStrings;
import com.bf.ui.ScreenLayout;
import com.bf.ui.ScreenRenderer;
import com.engine.core.game.Engine;
import com.engine.core.game.res.Resources;
import com.engine.core.game.screen.Screen;
import com.engine.core.game.screen.input.KeyState;
import com.engine.gfx.util.Painter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class GameScreen extends Screen {

	/**
	 * Holds the image ids as Integer objects for Resources.load and Resources.release; prepare
	 * fills it from imageIds.
	 */
	private Vector imageList = new Vector();

	/**
	 * The nine ids prepare loads; paint reads Resources.images only at indexes in this range.
	 */
	private int[] imageIds = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	private boolean started;

	/**
	 * Screen mode, read when phase is not 1, 2 or 3: 5 pause menu, 6 level cleared with more to
	 * come, 7 last level cleared, 8 play, 9 door slide. It is changed through setState so that
	 * entering 5 or 8 resets the menu cursor.
	 */
	private int state;

	/**
	 * Overrides state: 1 and 2 freeze update and end paint right after the board, 3 is the help
	 * page opened by showHelp; any other value lets state decide.
	 */
	private int phase;

	/**
	 * Pause-menu cursor, which update keeps at 1, 3 or 4; paint highlights pauseMenu[menuIndex -
	 * 1].
	 */
	private int menuIndex;

	/**
	 * 0 while browsing the pause menu; otherwise the confirmed menuIndex, which picks the page
	 * that update and paint handle.
	 */
	private int menuSelection;

	/**
	 * Time, in the same units as Engine.currentTime, between blinkCount steps on the cleared-level
	 * screens.
	 */
	private long blinkInterval = 1000L;

	/**
	 * Shared timestamp: the blink timer, drawScroll and the door slide all compare against it and
	 * overwrite it, so when one of them resets it the others' intervals restart too.
	 */
	private long lastTick = 0L;

	private long now;

	/**
	 * Reset to 0 by loadLevel; while it equals 1, paint leaves the cleared-level overlay off and
	 * the board shows.
	 */
	private int blinkCount;

	/**
	 * Direction for one movePlayer call: 0 up (row - 1), 1 down (row + 1), 2 left (column - 1), 3
	 * right (column + 1); -1 between moves.
	 */
	private int moveDir;

	/**
	 * Player sprite row, 0 to 3 with the same meaning as moveDir.
	 */
	private int facing;

	/**
	 * Current player cell per level as {column, row}; loadLevel sets the starting cell and
	 * movePlayer changes it.
	 */
	private int[][] startPos = new int[20][2];

	/**
	 * Per level, 12 block slots of {column, row}; a slot holding -1 is empty and is skipped by
	 * movement, drawing and the solved check. Level 19 fills all 12 slots.
	 */
	private int[][][] blocks = new int[20][12][2];

	/**
	 * Lets prepare load the board only on its first call.
	 */
	private boolean initialized;

	/**
	 * Only element 0 is read: the current step into scrollOffsets for the congratulation text.
	 */
	private int[] scrollIndex;

	/**
	 * Vertical offsets in pixels from the screen centre, one per step: the text drops from 135
	 * above, swings to 20 below and settles at 0 on the last entry.
	 */
	private int[] scrollOffsets;

	/**
	 * Counts down by 5 per door step, and the slide ends once it is below 0; resetSlide starts it
	 * at half the screen width.
	 */
	private int centerX;

	/**
	 * Half the width of the gap between the two black door panels; the door caption also rises by
	 * slideY * aspect pixels.
	 */
	private int slideY;

	/**
	 * Integer screenHeight / screenWidth, set in resetSlide: a 240 by 320 screen gives 1, a 320 by
	 * 240 screen gives 0, which leaves the caption in place.
	 */
	private int aspect;

	/**
	 * Builds the scroll arrays the same way resetScrollArrays does, then loads the layout for
	 * whatever ScreenLayout.currentLevel holds at that moment.
	 */
	public GameScreen() {
		scrollIndex = new int[] { 0, -1, -2, -3 };
		scrollOffsets = (new int[] { -135, -100, -30, -10, 0, 10, 20, 15, 10, 5, 0, -5, 0 });
		loadLevel();
		resetMenu();
	}

	/**
	 * update and paint test phase 3 before state, so play stays suspended until the help page is
	 * closed.
	 */
	public final void showHelp() {
		phase = 3;
	}

	/**
	 * Stores the new state; entering 5 or 8 also puts the cursor back on item 1 with nothing
	 * selected, so a later pause never reopens the last page.
	 */
	private void setState(int i, boolean flag) {
		state = i;
		switch (state)
		{
		case 5:
			menuIndex = 1;
			menuSelection = 0;
			break;

		case 8:
			menuIndex = 1;
			menuSelection = 0;
			return;

		default:
			break;
		}
	}

	/**
	 * Handles input for one frame: each branch reads only the keys of its own mode, and phase
	 * decides before state.
	 */
	public final void update() {
		switch (phase)
		{
		case 1:
			return;

		case 2:
			return;

		case 3:
			// Leaving help starts the door slide (state 9) and clears phase, so the board
			// reappears behind the opening panels.
			if (KeyState.isPressed(65536))
			{
				startDoorAnimation();
				phase = 0;
			}
			// The keys that move up in play scroll text box 1 back and those that move down scroll
			// it forward; a forward scroll that returns true also closes the page.
			if (KeyState.isPressed(1024) || KeyState.isPressed(4))
			{
				Engine.textBox.scroll(1, -1);
			} else
			if (KeyState.isPressed(2048) || KeyState.isPressed(256))
			{
				if (Engine.textBox.scroll(1, 1))
				{
					startDoorAnimation();
					phase = 0;
				}
			}
			return;

		default:
			switch (state)
			{
			default:
				break;

			case 5:
				switch (menuSelection)
				{
				default:
					// Keys that move up or left in play step menuIndex down, and keys that move
					// down or right step it up, skipping 2 and wrapping, so the cursor cycles
					// through 1, 3 and 4. Example: at 1 a step down gives 0, which wraps to 4; at
					// 3 it gives 2, which skips to 1.
					if (KeyState.isPressed(4096) || KeyState.isPressed(1024) || KeyState.isPressed(4) || KeyState.isPressed(16))
					{
						menuIndex--;
						if (menuIndex == 2)
						{
							menuIndex--;
						}
						if (menuIndex <= 0)
						{
							menuIndex = 4;
						}
					} else
					if (KeyState.isPressed(8192) || KeyState.isPressed(2048) || KeyState.isPressed(256) || KeyState.isPressed(64))
					{
						menuIndex++;
						if (menuIndex == 2)
						{
							menuIndex++;
						}
						if (menuIndex > 4)
						{
							menuIndex = 1;
						}
					}
					// Confirming copies the cursor into menuSelection, and the next call runs the
					// matching case below.
					if (Screen.isKeyHit(16384) || Screen.isKeyHit(32))
					{
						menuSelection = menuIndex;
					}
					break;

				case 1:
					// Item 1 resumes play: state 8 with the cursor reset.
					setState(8, true);
					resetMenu();
					phase = 0;
					break;

				case 3:
					// Item 3 shows the help text inside the menu, scrolled in text box 3; 65536
					// returns to browsing with the cursor left on item 3.
					if (Screen.isKeyHit(65536))
					{
						menuIndex = 3;
						menuSelection = 0;
					} else
					if (KeyState.isPressed(1024) || KeyState.isPressed(4))
					{
						Engine.textBox.scroll(3, -1);
					} else
					if (KeyState.isPressed(2048) || KeyState.isPressed(256))
					{
						Engine.textBox.scroll(3, 1);
					}
					break;

				case 2:
					// This choice switches GameConfig.soundEnabled, which updateSound reads to start
					// or stop the music.
					if (Screen.isKeyHit(32768))
					{
						GameConfig.soundEnabled = true;
						menuIndex = 2;
						menuSelection = 0;
						phase = 0;
					} else
					if (Screen.isKeyHit(65536))
					{
						GameConfig.soundEnabled = false;
						menuIndex = 2;
						menuSelection = 0;
						phase = 0;
					}
					break;

				case 4:
					// Confirming restarts the current level from its starting layout before
					// showMainMenu is called.
					if (Screen.isKeyHit(32768))
					{
						loadLevel();
						startDoorAnimation();
						phase = 0;
						BF_MIDlet.instance.showMainMenu();
						break;
					}
					if (Screen.isKeyHit(65536))
					{
						// Declining returns to browsing with the cursor left on item 4.
						menuIndex = 4;
						menuSelection = 0;
						phase = 0;
					}
					break;
				}
				break;

			case 6:
				// Level cleared with more to come: the confirm key resets the door slide and the
				// congratulation scroll, loads the next level, starts its door slide and stores
				// the level number.
				if (Screen.isKeyHit(32768))
				{
					resetSlide();
					started = false;
					resetScrollArrays();
					// Moves to the next level only when one exists; the save below runs in both
					// cases.
					if (ScreenLayout.currentLevel < ScreenLayout.levels.length - 1)
					{
						ScreenLayout.currentLevel++;
						for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
						{
							for (int k = 0; k < blocks[ScreenLayout.currentLevel][i].length; k++)
							{
								blocks[ScreenLayout.currentLevel][i][k] = -1;
							}

						}

						loadLevel();
						startDoorAnimation();
					}
					// Stores the new currentLevel value through SaveData.
					SaveData.getInstance().saveLevel(ScreenLayout.currentLevel);
				}
				break;

			case 7:
				// Last level cleared: the level index held by SaveData is reloaded with its layout
				// and door slide before control passes to the main menu.
				if (Screen.isKeyHit(65536))
				{
					ScreenLayout.currentLevel = SaveData.getInstance().getSavedLevel();
					loadLevel();
					startDoorAnimation();
					resetSlide();
					started = false;
					resetScrollArrays();
					BF_MIDlet.instance.showMainMenu();
				}
				break;

			case 8:
				// Keys are tested as an else-if chain, so at most one action runs per call: pause,
				// restart, then left, right, up and down.
				if (KeyState.isPressed(65536))
				{
					resetMenu();
					setState(5, true);
				} else
				if (KeyState.isPressed(32768))
				{
					// Restart keeps the current level and resets only its player position and
					// blocks.
					loadLevel();
					resetMenu();
				} else
				if (Screen.isKeyHit(4096) || Screen.isKeyHit(16))
				{
					// facing keeps the direction after moveDir goes back to -1. paint uses it
					// as the sprite frame, so the player keeps facing the last direction.
					moveDir = 2;
					facing = moveDir;
					movePlayer();
					moveDir = -1;
				} else
				if (Screen.isKeyHit(8192) || Screen.isKeyHit(64))
				{
					moveDir = 3;
					facing = moveDir;
					movePlayer();
					moveDir = -1;
				} else
				if (Screen.isKeyHit(1024) || Screen.isKeyHit(4))
				{
					moveDir = 0;
					facing = moveDir;
					movePlayer();
					moveDir = -1;
				} else
				if (Screen.isKeyHit(2048) || Screen.isKeyHit(256))
				{
					moveDir = 1;
					facing = moveDir;
					movePlayer();
					moveDir = -1;
				}
				break;
			}
			break;
		}
	}

	/**
	 * Enters state 9 only; the slide length comes from the last resetSlide call, which this method
	 * does not make.
	 */
	public final void startDoorAnimation() {
		setState(9, true);
	}

	/**
	 * Puts the pause-menu cursor on item 1 with nothing selected.
	 */
	public final void resetMenu() {
		menuIndex = 1;
		menuSelection = 0;
	}

	/**
	 * Makes one move in moveDir in two passes over the current level. First, a block directly next
	 * to the player in that direction is pushed one cell if the cell beyond it holds neither
	 * another block nor a wall (value 1). Then the player steps if the target cell is free of
	 * blocks and walls. Because the push runs first, a pushed block clears the way and the player
	 * follows it, while a block that cannot move stops the player as well. Example: level 0,
	 * player at (6, 8), block at (5, 8); moving left with (4, 8) empty and not a wall puts the
	 * block at (4, 8) and the player at (5, 8).
	 */
	private void movePlayer() {
		// push a free block that lies right next to the player in the move direction
		switch (moveDir)
		{
		case 0:
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				boolean free = true;
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1)
				{
					// Searches for another block on the cell just above block i; finding one makes
					// the push impossible.
					for (int k = 0; k < blocks[ScreenLayout.currentLevel].length;)
					{
						if (blocks[ScreenLayout.currentLevel][i][0] == -1 || blocks[ScreenLayout.currentLevel][i][1] == -1 || blocks[ScreenLayout.currentLevel][i][1] - 1 != blocks[ScreenLayout.currentLevel][k][1] || blocks[ScreenLayout.currentLevel][i][0] != blocks[ScreenLayout.currentLevel][k][0])
						{
							k++;
							continue;
						}
						free = false;
						break;
					}

					// Pushes only the block directly above the player (same column, one row up).
					// Only cell value 1 stops it, so blocks can enter cells of any other value,
					// such as 3.
					if (free && blocks[ScreenLayout.currentLevel][i][0] == startPos[ScreenLayout.currentLevel][0] && blocks[ScreenLayout.currentLevel][i][1] + 1 == startPos[ScreenLayout.currentLevel][1] && ScreenLayout.levels[ScreenLayout.currentLevel][blocks[ScreenLayout.currentLevel][i][1] - 1][blocks[ScreenLayout.currentLevel][i][0]] != 1)
					{
						blocks[ScreenLayout.currentLevel][i][1]--;
					}
				}
			}

			break;

		case 1:
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				boolean free = true;
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1)
				{
					for (int k = 0; k < blocks[ScreenLayout.currentLevel].length;)
					{
						if (blocks[ScreenLayout.currentLevel][i][0] == -1 || blocks[ScreenLayout.currentLevel][i][1] == -1 || blocks[ScreenLayout.currentLevel][i][1] + 1 != blocks[ScreenLayout.currentLevel][k][1] || blocks[ScreenLayout.currentLevel][i][0] != blocks[ScreenLayout.currentLevel][k][0])
						{
							k++;
							continue;
						}
						free = false;
						break;
					}

					// Mirror of the up case: the block must sit one row below the player, and the
					// cell below it must not be a wall.
					if (free && blocks[ScreenLayout.currentLevel][i][0] == startPos[ScreenLayout.currentLevel][0] && blocks[ScreenLayout.currentLevel][i][1] - 1 == startPos[ScreenLayout.currentLevel][1] && ScreenLayout.levels[ScreenLayout.currentLevel][blocks[ScreenLayout.currentLevel][i][1] + 1][blocks[ScreenLayout.currentLevel][i][0]] != 1)
					{
						blocks[ScreenLayout.currentLevel][i][1]++;
					}
				}
			}

			break;

		case 2:
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				boolean free = true;
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1)
				{
					for (int k = 0; k < blocks[ScreenLayout.currentLevel].length;)
					{
						if (blocks[ScreenLayout.currentLevel][i][0] == -1 || blocks[ScreenLayout.currentLevel][i][1] == -1 || blocks[ScreenLayout.currentLevel][i][0] - 1 != blocks[ScreenLayout.currentLevel][k][0] || blocks[ScreenLayout.currentLevel][i][1] != blocks[ScreenLayout.currentLevel][k][1])
						{
							k++;
							continue;
						}
						free = false;
						break;
					}

					// Left push: the block must be in the player's row one column to the left, and
					// the cell left of the block must not be a wall.
					if (free && blocks[ScreenLayout.currentLevel][i][1] == startPos[ScreenLayout.currentLevel][1] && blocks[ScreenLayout.currentLevel][i][0] + 1 == startPos[ScreenLayout.currentLevel][0] && ScreenLayout.levels[ScreenLayout.currentLevel][blocks[ScreenLayout.currentLevel][i][1]][blocks[ScreenLayout.currentLevel][i][0] - 1] != 1)
					{
						blocks[ScreenLayout.currentLevel][i][0]--;
					}
				}
			}

			break;

		case 3:
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				boolean free = true;
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1)
				{
					for (int k = 0; k < blocks[ScreenLayout.currentLevel].length;)
					{
						if (blocks[ScreenLayout.currentLevel][i][0] == -1 || blocks[ScreenLayout.currentLevel][i][1] == -1 || blocks[ScreenLayout.currentLevel][i][0] + 1 != blocks[ScreenLayout.currentLevel][k][0] || blocks[ScreenLayout.currentLevel][i][1] != blocks[ScreenLayout.currentLevel][k][1])
						{
							k++;
							continue;
						}
						free = false;
						break;
					}

					// Right push: the block must be in the player's row one column to the right,
					// and the cell right of the block must not be a wall.
					if (free && blocks[ScreenLayout.currentLevel][i][1] == startPos[ScreenLayout.currentLevel][1] && blocks[ScreenLayout.currentLevel][i][0] - 1 == startPos[ScreenLayout.currentLevel][0] && ScreenLayout.levels[ScreenLayout.currentLevel][blocks[ScreenLayout.currentLevel][i][1]][blocks[ScreenLayout.currentLevel][i][0] + 1] != 1)
					{
						blocks[ScreenLayout.currentLevel][i][0]++;
					}
				}
			}

			break;

		default:
			break;
		}
		// move the player when the target cell holds neither a block nor a wall
		switch (moveDir)
		{
		case 0:
		{
			boolean free = true;
			// A block still in the target cell after the push pass is one that could not move, so
			// the player stays put.
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1 && startPos[ScreenLayout.currentLevel][1] - 1 == blocks[ScreenLayout.currentLevel][i][1] && startPos[ScreenLayout.currentLevel][0] == blocks[ScreenLayout.currentLevel][i][0])
				{
					free = false;
					break;
				}
			}

			// ScreenLayout.levels is indexed [row][column], so the row (the y value,
			// startPos[..][1]) comes first here and in every board lookup.
			if (free && ScreenLayout.levels[ScreenLayout.currentLevel][startPos[ScreenLayout.currentLevel][1] - 1][startPos[ScreenLayout.currentLevel][0]] != 1)
			{
				startPos[ScreenLayout.currentLevel][1]--;
			}
			break;
		}

		case 1:
		{
			boolean free = true;
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1 && startPos[ScreenLayout.currentLevel][1] + 1 == blocks[ScreenLayout.currentLevel][i][1] && startPos[ScreenLayout.currentLevel][0] == blocks[ScreenLayout.currentLevel][i][0])
				{
					free = false;
					break;
				}
			}

			if (free && ScreenLayout.levels[ScreenLayout.currentLevel][startPos[ScreenLayout.currentLevel][1] + 1][startPos[ScreenLayout.currentLevel][0]] != 1)
			{
				startPos[ScreenLayout.currentLevel][1]++;
			}
			break;
		}

		case 2:
		{
			boolean free = true;
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1 && startPos[ScreenLayout.currentLevel][0] - 1 == blocks[ScreenLayout.currentLevel][i][0] && startPos[ScreenLayout.currentLevel][1] == blocks[ScreenLayout.currentLevel][i][1])
				{
					free = false;
					break;
				}
			}

			if (free && ScreenLayout.levels[ScreenLayout.currentLevel][startPos[ScreenLayout.currentLevel][1]][startPos[ScreenLayout.currentLevel][0] - 1] != 1)
			{
				startPos[ScreenLayout.currentLevel][0]--;
			}
			break;
		}

		case 3:
		{
			boolean free = true;
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1 && startPos[ScreenLayout.currentLevel][0] + 1 == blocks[ScreenLayout.currentLevel][i][0] && startPos[ScreenLayout.currentLevel][1] == blocks[ScreenLayout.currentLevel][i][1])
				{
					free = false;
					break;
				}
			}

			if (free && ScreenLayout.levels[ScreenLayout.currentLevel][startPos[ScreenLayout.currentLevel][1]][startPos[ScreenLayout.currentLevel][0] + 1] != 1)
			{
				startPos[ScreenLayout.currentLevel][0]++;
			}
			break;
		}

		default:
			break;
		}
		refresh();
	}

	/**
	 * Draws a whole frame: background, frame images and soft-key labels, then board, blocks and
	 * player, and last the overlay for the current phase or state. Board cell (column, row) is
	 * centred at (screenWidth / 2 - 90 + column * cellWidth, screenHeight / 2 - 120 + row *
	 * cellHeight), with the cell size taken from the image drawn there. paint also moves timers
	 * and state: the door slide advances and ends in state 8, and the cleared-level screens count
	 * blinks.
	 */
	public final void paint(Graphics graphics) {
		Engine.drawBackground(graphics);
		Painter.drawImage(graphics, Resources.images[0], Screen.screenWidth / 2, Screen.screenHeight / 2, 3);
		Painter.drawImage(graphics, Resources.images[1], Screen.screenWidth / 2 - 70, Screen.screenHeight / 2 - 90, 3);
		Engine.textBox.drawText(graphics, MenuStrings.gameSoftKeys[0], Screen.screenWidth / 2 - 80, Screen.screenHeight / 2 + 80, 40, 40, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
		Engine.textBox.drawText(graphics, MenuStrings.gameSoftKeys[1], Screen.screenWidth / 2 + 55, Screen.screenHeight / 2 + 82, 40, 40, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
		for (int i = 0; i < ScreenLayout.levels[ScreenLayout.currentLevel].length; i++)
		{
			for (int j = 0; j < ScreenLayout.levels[ScreenLayout.currentLevel][i].length; j++)
			{
				// Cell values: 1 is a wall (image 8), 2 draws image 7, 3 marks the cells
				// isLevelSolved requires blocks on (image 4); any other value draws nothing.
				switch (ScreenLayout.levels[ScreenLayout.currentLevel][i][j])
				{
				case 1:
					Painter.drawImage(graphics, Resources.images[8], (Screen.screenWidth / 2 - 90) + j * Resources.images[8].getWidth(), (Screen.screenHeight / 2 - 120) + i * Resources.images[8].getHeight(), 3);
					break;

				case 2:
					Painter.drawImage(graphics, Resources.images[7], (Screen.screenWidth / 2 - 90) + j * Resources.images[7].getWidth(), (Screen.screenHeight / 2 - 120) + i * Resources.images[7].getHeight(), 3);
					break;

				case 3:
					Painter.drawImage(graphics, Resources.images[4], (Screen.screenWidth / 2 - 90) + j * Resources.images[4].getWidth(), (Screen.screenHeight / 2 - 120) + i * Resources.images[4].getHeight(), 3);
					break;

				default:
					break;
				}
			}

		}

		// First block pass with image 2, drawn under the player sprite.
		for (int k = 0; k < blocks[ScreenLayout.currentLevel].length; k++)
		{
			if (blocks[ScreenLayout.currentLevel][k][0] != -1 && blocks[ScreenLayout.currentLevel][k][1] != -1)
			{
				Painter.drawImage(graphics, Resources.images[2], (Screen.screenWidth / 2 - 90) + blocks[ScreenLayout.currentLevel][k][0] * Resources.images[2].getWidth(), (Screen.screenHeight / 2 - 120) + blocks[ScreenLayout.currentLevel][k][1] * Resources.images[2].getHeight(), 3);
			}
		}

		// player sprite: four frames stacked vertically, one per facing direction
		Image image = Resources.images[5];
		// The player's cell size comes from image 8, so the sprite is centred on the same grid as
		// the walls whatever its own size.
		int x = (Screen.screenWidth / 2 - 90) + startPos[ScreenLayout.currentLevel][0] * Resources.images[8].getWidth();
		int y = (Screen.screenHeight / 2 - 120) + startPos[ScreenLayout.currentLevel][1] * Resources.images[8].getHeight();
		int frameWidth = image.getWidth();
		int frameHeight = image.getHeight() / 4;
		// The source row is facing * frameHeight, so facing must stay within 0..3. Anchor 3
		// centres the frame on x, y. Example: a 96-pixel sheet gives 24-pixel frames, and facing
		// 2 reads from y = 48.
		graphics.drawRegion(image, 0, facing * frameHeight, frameWidth, frameHeight, 0, x, y, 3);
		// Second block pass, drawn over the player sprite: a block resting on a value-3 cell
		// switches to image 3, which shows which blocks already meet isLevelSolved's test.
		for (int l = 0; l < blocks[ScreenLayout.currentLevel].length; l++)
		{
			if (blocks[ScreenLayout.currentLevel][l][0] != -1 && blocks[ScreenLayout.currentLevel][l][1] != -1)
			{
				if (ScreenLayout.levels[ScreenLayout.currentLevel][blocks[ScreenLayout.currentLevel][l][1]][blocks[ScreenLayout.currentLevel][l][0]] == 3)
				{
					Painter.drawImage(graphics, Resources.images[3], (Screen.screenWidth / 2 - 90) + blocks[ScreenLayout.currentLevel][l][0] * Resources.images[3].getWidth(), (Screen.screenHeight / 2 - 120) + blocks[ScreenLayout.currentLevel][l][1] * Resources.images[3].getHeight(), 3);
				} else
				{
					Painter.drawImage(graphics, Resources.images[2], (Screen.screenWidth / 2 - 90) + blocks[ScreenLayout.currentLevel][l][0] * Resources.images[2].getWidth(), (Screen.screenHeight / 2 - 120) + blocks[ScreenLayout.currentLevel][l][1] * Resources.images[2].getHeight(), 3);
				}
			}
		}

		// Phases 1 and 2 leave just the board; phase 3 draws the help page on top of it.
		switch (phase)
		{
		case 1:
			return;

		case 2:
			return;

		case 3:
			Painter.drawImage(graphics, Resources.images[0], Screen.screenWidth / 2, Screen.screenHeight / 2, 3);
			graphics.setColor(255, 125, 55);
			graphics.drawRect(Screen.screenWidth / 2 - 85, Screen.screenHeight / 2 - 85, 168, 170);
			Engine.textBox.drawText(graphics, "Hướng dẫn", Screen.screenWidth / 2 - 30, Screen.screenHeight / 2 - 95, 80, 50, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
			Engine.textBox.drawText(graphics, "Thao tác: Phím 2/mũi tên lên để di chuyển lên trên; phím 4/mũi tên trái để di chuyển sang trái; phím 6/mũi tên phải để di chuyển sang phải; phím 8/mũi tên xuống để di chuyển xuống dưới; phím mềm trái để xem lại, phím mềm phải về trình đơn chính.", Screen.screenWidth / 2 - 80, Screen.screenHeight / 2 - 70, 160, 160, MenuStrings.grayColor, MenuStrings.blueColor, 3, 1);
			Engine.textBox.drawText(graphics, MenuStrings.labels[3], Screen.screenWidth / 2 + 55, Screen.screenHeight / 2 + 80, 40, 50, MenuStrings.grayColor, MenuStrings.blueColor, 2, 4);
			return;

		default:
			switch (state)
			{
			case 5:
				switch (menuSelection)
				{
				case 1:
					return;

				// menuSelection 2 and 4 draw ScreenRenderer dialogs 0 and 2 on a cleared screen;
				// update reads keys 32768 and 65536 for each.
				case 2:
					ScreenRenderer.clearScreen(graphics);
					ScreenRenderer.drawDialog(graphics, 0);
					return;

				case 3:
					// Item 3 reuses the help layout inside the pause menu; here update scrolls
					// text box 3, while the phase 3 help page scrolls text box 1.
					Painter.drawImage(graphics, Resources.images[0], Screen.screenWidth / 2, Screen.screenHeight / 2, 3);
					graphics.setColor(255, 125, 55);
					graphics.drawRect(Screen.screenWidth / 2 - 85, Screen.screenHeight / 2 - 85, 168, 170);
					Engine.textBox.drawText(graphics, "Thao tác: Phím 2/mũi tên lên để di chuyển lên trên; phím 4/mũi tên trái để di chuyển sang trái; phím 6/mũi tên phải để di chuyển sang phải; phím 8/mũi tên xuống để di chuyển xuống dưới; phím mềm trái để xem lại, phím mềm phải về trình đơn chính.", Screen.screenWidth / 2 - 80, Screen.screenHeight / 2 - 70, 160, 160, MenuStrings.grayColor, MenuStrings.blueColor, 3, 3);
					Engine.textBox.drawText(graphics, MenuStrings.mainMenu[4], Screen.screenWidth / 2 - 30, Screen.screenHeight / 2 - 95, 80, 80, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 1);
					Engine.textBox.drawText(graphics, MenuStrings.labels[2], Screen.screenWidth / 2 + 55, Screen.screenHeight / 2 + 80, 320, 320, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 1);
					return;

				case 4:
					ScreenRenderer.clearScreen(graphics);
					ScreenRenderer.drawDialog(graphics, 2);
					return;

				default:
					ScreenRenderer.clearScreen(graphics);
					Engine.textBox.drawText(graphics, "Tạm dừng", Screen.screenWidth / 2 - 30, Screen.screenHeight / 2 - 60, 80, 80, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
					int row = 0;
					int itemX = Screen.screenWidth / 2 - 30;
					// item 1 is not shown in the pause menu
					for (int j2 = 0; j2 < 4; j2++)
					{
						if (j2 != 1)
						{
							// row counts only the drawn items, so pauseMenu[0], [2] and [3] sit on
							// rows 0, 1 and 2, 25 pixels apart starting 31 above the centre.
							int itemY = (Screen.screenHeight / 2 + row * 25) - 31;
							if (j2 == menuIndex - 1)
							{
								Engine.textBox.drawText(graphics, MenuStrings.pauseMenu[j2], itemX, itemY, 80, 80, ScreenLayout.selectedColors, ScreenLayout.selectedHighlights, 2, 1);
							} else
							{
								Engine.textBox.drawText(graphics, MenuStrings.pauseMenu[j2], itemX, itemY, 80, 80, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 1);
							}
							row++;
						}
					}

					return;
				}

			case 6:
				// Each time more than blinkInterval has passed since lastTick, blinkCount goes up.
				// The overlay shows at count 0, disappears for the single step at count 1, then
				// stays from count 2 on.
				now = Engine.currentTime;
				if (now - lastTick > blinkInterval)
				{
					lastTick = now;
					blinkCount++;
				}
				if (blinkCount != 1)
				{
					ScreenRenderer.clearScreen(graphics);
					drawScroll(graphics, 0);
					Engine.textBox.drawText(graphics, MenuStrings.labels[1], Screen.screenWidth / 2 - 60, Screen.screenHeight / 2 + 45, 40, 40, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 1);
					return;
				}
				break;

			case 7:
				// Same blink cycle as state 6, with label 2 placed to the right; this case breaks
				// to the final return instead of returning early.
				now = Engine.currentTime;
				if (now - lastTick > blinkInterval)
				{
					lastTick = now;
					blinkCount++;
				}
				if (blinkCount != 1)
				{
					ScreenRenderer.clearScreen(graphics);
					drawScroll(graphics, 0);
					Engine.textBox.drawText(graphics, MenuStrings.labels[2], Screen.screenWidth / 2 + 35, Screen.screenHeight / 2 + 45, 80, 80, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
				}
				break;

			case 8:
				return;

			case 9:
				// Door slide: every 5 or more time units centerX falls by 5 and slideY grows by 5,
				// and the two black panels cover all but a 2 * slideY gap in the middle while the
				// caption with the 1-based level number rises. Example: on a 240-pixel-wide screen
				// centerX starts at 120 and the slide takes 25 steps, ending at centerX -5 and
				// slideY 125.
				if (centerX >= 0)
				{
					if (Engine.currentTime - lastTick >= 5L)
					{
						lastTick = Engine.currentTime;
						centerX -= 5;
						slideY += 5;
					}
					graphics.setColor(0, 0, 0);
					graphics.fillRect(0, 0, Screen.screenWidth / 2 - slideY, Screen.screenHeight);
					// The right panel starts at the gap's right edge and is as wide as the left
					// one.
					graphics.fillRect(Screen.screenWidth / 2 + slideY, 0, Screen.screenWidth / 2 - slideY, Screen.screenHeight);
					Engine.textBox.drawText(graphics, "C\u1eEDa", Screen.screenWidth / 2 - 15, Screen.screenHeight / 2 - slideY * aspect, 40, 40, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
					Engine.textBox.drawText(graphics, String.valueOf(ScreenLayout.currentLevel + 1), Screen.screenWidth / 2 + 15, Screen.screenHeight / 2 - slideY * aspect, 40, 40, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
				} else
				{
					// Once centerX is negative, the caption is drawn one last time and play begins
					// (state 8, cursor reset).
					Engine.textBox.drawText(graphics, "C\u1EEDa", Screen.screenWidth / 2 - 15, Screen.screenHeight / 2 - slideY * aspect, 40, 40, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
					Engine.textBox.drawText(graphics, String.valueOf(ScreenLayout.currentLevel + 1), Screen.screenWidth / 2 + 15, Screen.screenHeight / 2 - slideY * aspect, 40, 40, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 4);
					setState(8, true);
					return;
				}
				break;

			default:
				break;
			}
			return;
		}
	}

	/**
	 * Per-frame logic apart from input: the level-end check runs before the music update.
	 */
	public final void tick() {
		checkLevelEnd();
		updateSound();
	}

	/**
	 * During play, moves to state 6 when the level is solved and a later level exists, or to state
	 * 7 when the solved level is the last one. Phases 1, 2, 6 and 7 skip the check.
	 */
	public final void checkLevelEnd() {
		switch (phase)
		{
		case 1:
			return;

		case 2:
			return;

		case 6:
		case 7:
			break;

		default:
			switch (state)
			{
			case 8:
				if (isLevelSolved() && ScreenLayout.currentLevel < ScreenLayout.levels.length - 1)
				{
					setState(6, true);
				}
				if (isLevelSolved() && ScreenLayout.currentLevel == ScreenLayout.levels.length - 1)
				{
					setState(7, true);
				}
				return;

			default:
				return;
			}
		}
	}

	/**
	 * In the game, music plays only while gameCanvas.state is 8 and GameConfig.soundEnabled is
	 * set. musicPlaying holds the last applied setting, so play and stop are called only when the
	 * setting changes. While music is on, it is started again whenever getState() returns
	 * PREFETCHED. Leaving state 8 stops it once.
	 */
	public final void updateSound() {
		BF_MIDlet bf_midlet = BF_MIDlet.instance;
		if (bf_midlet.gameCanvas.state == 8)
		{
			if (bf_midlet.musicPlaying != GameConfig.soundEnabled)
			{
				bf_midlet.musicPlaying = GameConfig.soundEnabled;
				if (bf_midlet.musicPlaying)
				{
					SoundManager.getInstance().getMusic().play(0, 100);
				} else
				{
					SoundManager.getInstance().getMusic().stop();
				}
			}
			if (bf_midlet.musicPlaying && SoundManager.getInstance().getMusic().getState() == Player.PREFETCHED)
			{
				SoundManager.getInstance().getMusic().play(0, 100);
			}
		} else
		if (bf_midlet.musicPlaying)
		{
			bf_midlet.musicPlaying = false;
			SoundManager.getInstance().getMusic().stop();
		}
	}

	/**
	 * imageList is rebuilt only when its size differs from imageIds, then handed to
	 * Resources.load on every call. releaseImages releases the same Vector. The board is loaded
	 * only on the first call.
	 */
	public final void prepare() {
		if (imageList.size() != imageIds.length)
		{
			imageList.removeAllElements();
			for (int i = 0; i < imageIds.length; i++)
			{
				imageList.addElement(new Integer(imageIds[i]));
			}

		}
		Resources.load(imageList);
		if (!initialized)
		{
			loadLevel();
			resetMenu();
			initialized = true;
		}
	}

	public final void releaseImages() {
		Resources.release(imageList);
	}

	/**
	 * Only play (state 8) can be paused; the door slide, the cleared-level screens and the menu
	 * itself are left as they are.
	 */
	public final void pause() {
		if (state == 8)
		{
			setState(5, true);
		}
	}

	/**
	 * Resets the current level's player start and block slots. Only levels 0..19 are listed; any
	 * other currentLevel leaves startPos unchanged. facing 1 shows the frame used for moving
	 * down.
	 */
	public final void loadLevel() {
		moveDir = -1;
		facing = 1;
		// blinkCount 0 restarts the blink cycle for the next cleared-level screen.
		blinkCount = 0;
		switch (ScreenLayout.currentLevel)
		{
		case 0:
			startPos[ScreenLayout.currentLevel][0] = 6;
			startPos[ScreenLayout.currentLevel][1] = 8;
			break;

		case 1:
			startPos[ScreenLayout.currentLevel][0] = 3;
			startPos[ScreenLayout.currentLevel][1] = 4;
			break;

		case 2:
			startPos[ScreenLayout.currentLevel][0] = 3;
			startPos[ScreenLayout.currentLevel][1] = 7;
			break;

		case 3:
			startPos[ScreenLayout.currentLevel][0] = 4;
			startPos[ScreenLayout.currentLevel][1] = 6;
			break;

		case 4:
			startPos[ScreenLayout.currentLevel][0] = 5;
			startPos[ScreenLayout.currentLevel][1] = 5;
			break;

		case 5:
			startPos[ScreenLayout.currentLevel][0] = 9;
			startPos[ScreenLayout.currentLevel][1] = 5;
			break;

		case 6:
			startPos[ScreenLayout.currentLevel][0] = 9;
			startPos[ScreenLayout.currentLevel][1] = 8;
			break;

		case 7:
			startPos[ScreenLayout.currentLevel][0] = 3;
			startPos[ScreenLayout.currentLevel][1] = 8;
			break;

		case 8:
			startPos[ScreenLayout.currentLevel][0] = 7;
			startPos[ScreenLayout.currentLevel][1] = 6;
			break;

		case 9:
			startPos[ScreenLayout.currentLevel][0] = 5;
			startPos[ScreenLayout.currentLevel][1] = 10;
			break;

		case 10:
			startPos[ScreenLayout.currentLevel][0] = 3;
			startPos[ScreenLayout.currentLevel][1] = 8;
			break;

		case 11:
			startPos[ScreenLayout.currentLevel][0] = 6;
			startPos[ScreenLayout.currentLevel][1] = 10;
			break;

		case 12:
			startPos[ScreenLayout.currentLevel][0] = 5;
			startPos[ScreenLayout.currentLevel][1] = 10;
			break;

		case 13:
			startPos[ScreenLayout.currentLevel][0] = 6;
			startPos[ScreenLayout.currentLevel][1] = 10;
			break;

		case 14:
			startPos[ScreenLayout.currentLevel][0] = 6;
			startPos[ScreenLayout.currentLevel][1] = 10;
			break;

		case 15:
			startPos[ScreenLayout.currentLevel][0] = 5;
			startPos[ScreenLayout.currentLevel][1] = 10;
			break;

		case 16:
			startPos[ScreenLayout.currentLevel][0] = 8;
			startPos[ScreenLayout.currentLevel][1] = 5;
			break;

		case 17:
			startPos[ScreenLayout.currentLevel][0] = 6;
			startPos[ScreenLayout.currentLevel][1] = 10;
			break;

		case 18:
			startPos[ScreenLayout.currentLevel][0] = 8;
			startPos[ScreenLayout.currentLevel][1] = 8;
			break;

		case 19:
			startPos[ScreenLayout.currentLevel][0] = 5;
			startPos[ScreenLayout.currentLevel][1] = 3;
			break;

		default:
			break;
		}
		// Empties all 12 slots of the current level first, so a level that uses fewer slots keeps
		// no blocks from an earlier play.
		for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
		{
			for (int k = 0; k < blocks[ScreenLayout.currentLevel][i].length; k++)
			{
				blocks[ScreenLayout.currentLevel][i][k] = -1;
			}
		}

		// The outer loop writes the same values on each of its 20 passes, so the result equals one
		// pass. Levels use between 3 and 12 slots; more than 12 would need a larger second
		// dimension in blocks.
		for (int i = 0; i < blocks.length; i++)
		{
			switch (ScreenLayout.currentLevel)
			{
			case 0:
				blocks[ScreenLayout.currentLevel][0][0] = 5;
				blocks[ScreenLayout.currentLevel][0][1] = 7;
				blocks[ScreenLayout.currentLevel][1][0] = 6;
				blocks[ScreenLayout.currentLevel][1][1] = 9;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 8;
				blocks[ScreenLayout.currentLevel][3][0] = 7;
				blocks[ScreenLayout.currentLevel][3][1] = 7;
				break;

			case 1:
				blocks[ScreenLayout.currentLevel][0][0] = 5;
				blocks[ScreenLayout.currentLevel][0][1] = 5;
				blocks[ScreenLayout.currentLevel][1][0] = 4;
				blocks[ScreenLayout.currentLevel][1][1] = 6;
				blocks[ScreenLayout.currentLevel][2][0] = 4;
				blocks[ScreenLayout.currentLevel][2][1] = 5;
				break;

			case 2:
				blocks[ScreenLayout.currentLevel][0][0] = 3;
				blocks[ScreenLayout.currentLevel][0][1] = 6;
				blocks[ScreenLayout.currentLevel][1][0] = 7;
				blocks[ScreenLayout.currentLevel][1][1] = 8;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 8;
				blocks[ScreenLayout.currentLevel][3][1] = 7;
				break;

			case 3:
				blocks[ScreenLayout.currentLevel][0][0] = 5;
				blocks[ScreenLayout.currentLevel][0][1] = 6;
				blocks[ScreenLayout.currentLevel][1][0] = 5;
				blocks[ScreenLayout.currentLevel][1][1] = 7;
				blocks[ScreenLayout.currentLevel][2][0] = 6;
				blocks[ScreenLayout.currentLevel][2][1] = 8;
				blocks[ScreenLayout.currentLevel][3][0] = 5;
				blocks[ScreenLayout.currentLevel][3][1] = 9;
				blocks[ScreenLayout.currentLevel][4][0] = 6;
				blocks[ScreenLayout.currentLevel][4][1] = 10;
				break;

			case 4:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 9;
				blocks[ScreenLayout.currentLevel][1][0] = 7;
				blocks[ScreenLayout.currentLevel][1][1] = 10;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 6;
				break;

			case 5:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 7;
				blocks[ScreenLayout.currentLevel][1][0] = 5;
				blocks[ScreenLayout.currentLevel][1][1] = 9;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 8;
				blocks[ScreenLayout.currentLevel][3][0] = 8;
				blocks[ScreenLayout.currentLevel][3][1] = 6;
				blocks[ScreenLayout.currentLevel][4][0] = 7;
				blocks[ScreenLayout.currentLevel][4][1] = 7;
				break;

			case 6:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 8;
				blocks[ScreenLayout.currentLevel][1][0] = 5;
				blocks[ScreenLayout.currentLevel][1][1] = 9;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 6;
				blocks[ScreenLayout.currentLevel][3][1] = 8;
				blocks[ScreenLayout.currentLevel][4][0] = 7;
				blocks[ScreenLayout.currentLevel][4][1] = 9;
				break;

			case 7:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 9;
				blocks[ScreenLayout.currentLevel][1][0] = 5;
				blocks[ScreenLayout.currentLevel][1][1] = 8;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 6;
				blocks[ScreenLayout.currentLevel][3][1] = 7;
				blocks[ScreenLayout.currentLevel][4][0] = 7;
				blocks[ScreenLayout.currentLevel][4][1] = 7;
				break;

			case 8:
				blocks[ScreenLayout.currentLevel][0][0] = 6;
				blocks[ScreenLayout.currentLevel][0][1] = 8;
				blocks[ScreenLayout.currentLevel][1][0] = 7;
				blocks[ScreenLayout.currentLevel][1][1] = 9;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 6;
				blocks[ScreenLayout.currentLevel][3][1] = 9;
				break;

			case 9:
				blocks[ScreenLayout.currentLevel][0][0] = 6;
				blocks[ScreenLayout.currentLevel][0][1] = 7;
				blocks[ScreenLayout.currentLevel][1][0] = 6;
				blocks[ScreenLayout.currentLevel][1][1] = 9;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 8;
				blocks[ScreenLayout.currentLevel][3][0] = 7;
				blocks[ScreenLayout.currentLevel][3][1] = 9;
				break;

			case 10:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 7;
				blocks[ScreenLayout.currentLevel][1][0] = 4;
				blocks[ScreenLayout.currentLevel][1][1] = 9;
				blocks[ScreenLayout.currentLevel][2][0] = 4;
				blocks[ScreenLayout.currentLevel][2][1] = 8;
				blocks[ScreenLayout.currentLevel][3][0] = 7;
				blocks[ScreenLayout.currentLevel][3][1] = 7;
				blocks[ScreenLayout.currentLevel][4][0] = 6;
				blocks[ScreenLayout.currentLevel][4][1] = 8;
				blocks[ScreenLayout.currentLevel][5][0] = 7;
				blocks[ScreenLayout.currentLevel][5][1] = 9;
				break;

			case 11:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 7;
				blocks[ScreenLayout.currentLevel][1][0] = 7;
				blocks[ScreenLayout.currentLevel][1][1] = 9;
				blocks[ScreenLayout.currentLevel][2][0] = 6;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 7;
				blocks[ScreenLayout.currentLevel][3][1] = 7;
				blocks[ScreenLayout.currentLevel][4][0] = 4;
				blocks[ScreenLayout.currentLevel][4][1] = 9;
				blocks[ScreenLayout.currentLevel][5][0] = 5;
				blocks[ScreenLayout.currentLevel][5][1] = 9;
				break;

			case 12:
				blocks[ScreenLayout.currentLevel][0][0] = 3;
				blocks[ScreenLayout.currentLevel][0][1] = 7;
				blocks[ScreenLayout.currentLevel][1][0] = 4;
				blocks[ScreenLayout.currentLevel][1][1] = 7;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 7;
				blocks[ScreenLayout.currentLevel][3][1] = 9;
				break;

			case 13:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 7;
				blocks[ScreenLayout.currentLevel][1][0] = 7;
				blocks[ScreenLayout.currentLevel][1][1] = 6;
				blocks[ScreenLayout.currentLevel][2][0] = 6;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 8;
				blocks[ScreenLayout.currentLevel][3][1] = 7;
				blocks[ScreenLayout.currentLevel][4][0] = 8;
				blocks[ScreenLayout.currentLevel][4][1] = 8;
				blocks[ScreenLayout.currentLevel][5][0] = 4;
				blocks[ScreenLayout.currentLevel][5][1] = 8;
				blocks[ScreenLayout.currentLevel][6][0] = 3;
				blocks[ScreenLayout.currentLevel][6][1] = 8;
				break;

			case 14:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 7;
				blocks[ScreenLayout.currentLevel][1][0] = 6;
				blocks[ScreenLayout.currentLevel][1][1] = 7;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 5;
				blocks[ScreenLayout.currentLevel][3][0] = 5;
				blocks[ScreenLayout.currentLevel][3][1] = 7;
				blocks[ScreenLayout.currentLevel][4][0] = 5;
				blocks[ScreenLayout.currentLevel][4][1] = 8;
				blocks[ScreenLayout.currentLevel][5][0] = 5;
				blocks[ScreenLayout.currentLevel][5][1] = 9;
				blocks[ScreenLayout.currentLevel][6][0] = 4;
				blocks[ScreenLayout.currentLevel][6][1] = 9;
				blocks[ScreenLayout.currentLevel][7][0] = 6;
				blocks[ScreenLayout.currentLevel][7][1] = 9;
				break;

			case 15:
				blocks[ScreenLayout.currentLevel][0][0] = 3;
				blocks[ScreenLayout.currentLevel][0][1] = 8;
				blocks[ScreenLayout.currentLevel][1][0] = 3;
				blocks[ScreenLayout.currentLevel][1][1] = 9;
				blocks[ScreenLayout.currentLevel][2][0] = 4;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 5;
				blocks[ScreenLayout.currentLevel][3][1] = 9;
				blocks[ScreenLayout.currentLevel][4][0] = 7;
				blocks[ScreenLayout.currentLevel][4][1] = 9;
				blocks[ScreenLayout.currentLevel][5][0] = 7;
				blocks[ScreenLayout.currentLevel][5][1] = 8;
				break;

			case 16:
				blocks[ScreenLayout.currentLevel][0][0] = 4;
				blocks[ScreenLayout.currentLevel][0][1] = 6;
				blocks[ScreenLayout.currentLevel][1][0] = 5;
				blocks[ScreenLayout.currentLevel][1][1] = 6;
				blocks[ScreenLayout.currentLevel][2][0] = 6;
				blocks[ScreenLayout.currentLevel][2][1] = 6;
				blocks[ScreenLayout.currentLevel][3][0] = 5;
				blocks[ScreenLayout.currentLevel][3][1] = 8;
				blocks[ScreenLayout.currentLevel][4][0] = 4;
				blocks[ScreenLayout.currentLevel][4][1] = 9;
				break;

			case 17:
				blocks[ScreenLayout.currentLevel][0][0] = 6;
				blocks[ScreenLayout.currentLevel][0][1] = 6;
				blocks[ScreenLayout.currentLevel][1][0] = 7;
				blocks[ScreenLayout.currentLevel][1][1] = 7;
				blocks[ScreenLayout.currentLevel][2][0] = 7;
				blocks[ScreenLayout.currentLevel][2][1] = 8;
				blocks[ScreenLayout.currentLevel][3][0] = 4;
				blocks[ScreenLayout.currentLevel][3][1] = 8;
				blocks[ScreenLayout.currentLevel][4][0] = 5;
				blocks[ScreenLayout.currentLevel][4][1] = 9;
				break;

			case 18:
				blocks[ScreenLayout.currentLevel][0][0] = 6;
				blocks[ScreenLayout.currentLevel][0][1] = 6;
				blocks[ScreenLayout.currentLevel][1][0] = 5;
				blocks[ScreenLayout.currentLevel][1][1] = 7;
				blocks[ScreenLayout.currentLevel][2][0] = 7;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 6;
				blocks[ScreenLayout.currentLevel][3][1] = 8;
				blocks[ScreenLayout.currentLevel][4][0] = 4;
				blocks[ScreenLayout.currentLevel][4][1] = 8;
				blocks[ScreenLayout.currentLevel][5][0] = 3;
				blocks[ScreenLayout.currentLevel][5][1] = 8;
				blocks[ScreenLayout.currentLevel][6][0] = 5;
				blocks[ScreenLayout.currentLevel][6][1] = 9;
				blocks[ScreenLayout.currentLevel][7][0] = 6;
				blocks[ScreenLayout.currentLevel][7][1] = 10;
				blocks[ScreenLayout.currentLevel][8][0] = 7;
				blocks[ScreenLayout.currentLevel][8][1] = 9;
				break;

			case 19:
				blocks[ScreenLayout.currentLevel][0][0] = 5;
				blocks[ScreenLayout.currentLevel][0][1] = 4;
				blocks[ScreenLayout.currentLevel][1][0] = 5;
				blocks[ScreenLayout.currentLevel][1][1] = 6;
				blocks[ScreenLayout.currentLevel][2][0] = 5;
				blocks[ScreenLayout.currentLevel][2][1] = 7;
				blocks[ScreenLayout.currentLevel][3][0] = 5;
				blocks[ScreenLayout.currentLevel][3][1] = 8;
				blocks[ScreenLayout.currentLevel][4][0] = 5;
				blocks[ScreenLayout.currentLevel][4][1] = 9;
				blocks[ScreenLayout.currentLevel][5][0] = 5;
				blocks[ScreenLayout.currentLevel][5][1] = 11;
				blocks[ScreenLayout.currentLevel][6][0] = 4;
				blocks[ScreenLayout.currentLevel][6][1] = 9;
				blocks[ScreenLayout.currentLevel][7][0] = 6;
				blocks[ScreenLayout.currentLevel][7][1] = 9;
				blocks[ScreenLayout.currentLevel][8][0] = 3;
				blocks[ScreenLayout.currentLevel][8][1] = 7;
				blocks[ScreenLayout.currentLevel][9][0] = 4;
				blocks[ScreenLayout.currentLevel][9][1] = 7;
				blocks[ScreenLayout.currentLevel][10][0] = 6;
				blocks[ScreenLayout.currentLevel][10][1] = 7;
				blocks[ScreenLayout.currentLevel][11][0] = 7;
				blocks[ScreenLayout.currentLevel][11][1] = 7;
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Prepares a door slide: centerX at half the width sets how many 5-pixel steps run, and slideY
	 * 0 starts with the panels closed.
	 */
	public final void resetSlide() {
		centerX = Screen.screenWidth / 2;
		slideY = 0;
		aspect = Screen.screenHeight / Screen.screenWidth;
	}

	/**
	 * True when every filled block slot of the current level lies on a cell of value 3. Empty
	 * slots are ignored, so a level with no blocks, or a currentLevel past the end of
	 * ScreenLayout.levels, counts as solved.
	 */
	private boolean isLevelSolved() {
		if (ScreenLayout.currentLevel <= ScreenLayout.levels.length - 1)
		{
			for (int i = 0; i < blocks[ScreenLayout.currentLevel].length; i++)
			{
				if (blocks[ScreenLayout.currentLevel][i][0] != -1 && blocks[ScreenLayout.currentLevel][i][1] != -1 && ScreenLayout.levels[ScreenLayout.currentLevel][blocks[ScreenLayout.currentLevel][i][1]][blocks[ScreenLayout.currentLevel][i][0]] != 3)
				{
					return false;
				}
			}

		}
		return true;
	}

	/**
	 * Goes to the pause menu only when GameSettings.pauseOnHide is set and play is in progress,
	 * that is, state 8.
	 */
	public final void onHide() {
		if (GameSettings.pauseOnHide)
		{
			pause();
		}
	}

	/**
	 * New arrays put the congratulation text back at its first step for the next cleared-level
	 * screen.
	 */
	private void resetScrollArrays() {
		scrollIndex = (new int[] { 0, -1, -2, -3 });
		scrollOffsets = (new int[] { -135, -100, -30, -10, 0, 10, 20, 15, 10, 5, 0, -5, 0 });
	}

	/**
	 * Draws congratulations entry 0 in state 6 and entry 1 in any other state at screenHeight / 2
	 * + scrollOffsets[step] - 10. Once 100 time units have passed since lastTick, the step
	 * advances and is then held at the last entry. Example: step 6 has offset 20, so the text sits
	 * 10 pixels below the centre.
	 */
	private void drawScroll(Graphics graphics, int i) {
		if (scrollIndex[0] >= 0)
		{
			int j;
			switch (state)
			{
			case 6:
				j = 0;
				break;

			default:
				j = 1;
				break;
			}
			Engine.textBox.drawText(graphics, MenuStrings.congratulations[j], Screen.screenWidth / 2 - 30, Screen.screenHeight / 2 + scrollOffsets[scrollIndex[0]] - 10, 100, 80, ScreenLayout.selectedColors, ScreenLayout.selectedHighlights, 2, 1);
		}
		if (Engine.currentTime - lastTick >= 100L)
		{
			lastTick = Engine.currentTime;
			scrollIndex[0]++;
			if (scrollIndex[0] >= scrollOffsets.length)
			{
				scrollIndex[0] = scrollOffsets.length - 1;
			}
		}
	}
}
