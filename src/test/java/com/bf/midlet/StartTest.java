/*
 * Starts the midlet with the music Player wrapped in a recording proxy. It checks that only start
 * and then stop reached the player before the sound question, and that answering yes with the left
 * soft key reaches the main menu with sound on.
 */
package com.bf.midlet;

import com.bf.config.GameConfig;
import com.engine.core.game.Engine;
import com.engine.core.game.Media;
import com.engine.core.game.Phone;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void loadsThenAsksForSoundThenShowsTheMainMenu() throws Exception {
        // The music plays while the game loads, and stops before the sound question.
        List<String> calls = new ArrayList<>();
        // Replaces Media's private player by reflection, so its calls can be observed without
        // changing Media.
        Field field = Media.class.getDeclaredField("player");
        field.setAccessible(true);
        Player player = (Player) field.get(Engine.media);
        field.set(Engine.media, Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            // Each call is recorded and then forwarded to the real player, so the player's
            // behaviour is unchanged.
            return method.invoke(player, args);
        }));
        BF_MIDlet midlet = Phone.start();
        assertSame(midlet.menuCanvas, Engine.current);
        assertEquals(Arrays.asList("start", "stop"), calls);
        Phone.press(Phone.LEFT_SOFT);
        Phone.until(() -> Engine.current == midlet.mainMenuCanvas);
        assertTrue(GameConfig.soundEnabled);
    }
}
