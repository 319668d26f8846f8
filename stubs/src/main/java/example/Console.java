/*
 * The example: boots the game with the mod (the host stand-in in stubs/), logs in one player holding a communicator
 * and reads typed lines from standard input, one action each, until quit or the end of the input:
 * /COMMAND, use, useon X Y Z, sneak, press N, esc, screen, tick N, tp X Y Z [overworld|the_nether|the_end],
 * join NAME X Y Z [dimension], device X Y Z, die, relog, quit.
 */
package example;

import net.minecraft.client.main.Game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Console {
	public static void main(String[] args) throws IOException {
		Game game = Game.boot();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine())
			if (!line.isBlank()) {
				System.out.println("> " + line);
				game.run(line);
			}
	}
}
