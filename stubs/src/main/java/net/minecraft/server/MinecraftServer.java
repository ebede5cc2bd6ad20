// Stand-in for Minecraft's MinecraftServer: the overworld, the online players, and the tasks that the server loop runs next.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer implements Executor {
	private final ServerLevel overworld = new ServerLevel(this);
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final PlayerList players = new PlayerList(this);

	public ServerLevel m_129783_() { return overworld; }

	public PlayerList m_6846_() { return players; }

	@Override
	public void execute(Runnable task) { tasks.add(task); }

	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; )
			task.run();
	}
}
