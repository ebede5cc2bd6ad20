package zenratro;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import standin.Server;

/** The mod as the stand-in server loads it, once for all tests, from a config file that needs correcting. */
final class Game {
	static final Path CONFIG = Path.of("target/run/config/zenratro-common.toml");
	static final Server SERVER = start();

	private static Server start() {
		try {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, "[innate]\ninnateTechniquePool = [\"  Shrine \", \" \"]\n"
					+ "[levelCaps]\npotential1MaxLevel = \"forty\"\npotential3MaxLevel = 120\n");
			return Server.start(Path.of("target/classes"), Path.of("target/run"));
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Runs a console line and returns what it printed. */
	static String run(String line) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			SERVER.run(line);
		} finally {
			System.setOut(console);
		}
		return printed.toString();
	}

	static ServerPlayer join(String name) {
		run("join " + name);
		return SERVER.players.get(name);
	}

	/** Puts one book in the player's hand and uses it. */
	static String use(ServerPlayer player, String book) {
		run("give " + player.m_36316_().getName() + " zenratro:" + book);
		return run("use " + player.m_36316_().getName());
	}

	static int held(ServerPlayer player) {
		return player.m_21120_(InteractionHand.MAIN_HAND).m_41613_();
	}

	static CursedfateModVariables.PlayerVariables vars(ServerPlayer player) {
		return (CursedfateModVariables.PlayerVariables) player.capabilities.get(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY);
	}
}
