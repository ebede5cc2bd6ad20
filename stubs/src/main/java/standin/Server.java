// The stand-in server: loads a mod as Forge would, starts a world, and plays the mod's jobs from a console.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.MasteryCapProcedure;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Server {
	public static final IEventBus FORGE_BUS = new EventBus();
	public final MinecraftServer server = new MinecraftServer();
	public final ServerLevel overworld = server.m_129783_();
	public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
	public final Map<String, ServerPlayer> players = new HashMap<>();
	private final Set<String> ops = new HashSet<>();

	/** Usage: java -javaagent:stubs.jar -cp stubs.jar:MOD.jar standin.Server MOD.jar */
	public static void main(String[] args) throws Exception {
		Server server = start(Path.of(args[0]), Path.of("."));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); )
			server.run(line);
	}

	/** Loads the mod in the jar or folder (already on the class path), with its config under gameDir, and starts the server. */
	public static Server start(Path mod, Path gameDir) throws Exception {
		Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
		Class<?> modClass = null;
		List<Class<?>> subscribers = new ArrayList<>();
		// As Forge does, the annotations are read from the class files, so no class (and no mixin) is loaded to find them.
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
					boolean isMod = annotation.desc.equals(Type.getDescriptor(Mod.class));
					if (!isMod && !annotation.desc.equals(Type.getDescriptor(Mod.EventBusSubscriber.class)))
						continue;
					Class<?> found = Class.forName(node.name.replace('/', '.'), false, Server.class.getClassLoader());
					if (isMod)
						modClass = found;
					else
						subscribers.add(found);
				}
			}
		}
		if (modClass == null)
			throw new IllegalStateException("No @Mod class in " + mod);
		String modId = modClass.getAnnotation(Mod.class).value();
		modClass.getConstructor().newInstance();
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (Class<?> subscriber : subscribers)
			(subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : FORGE_BUS).register(subscriber);
		// A single RegisterEvent is posted here for all registries, whereas Forge posts one for
		// each registry and names its key.
		modBus.post(new RegisterEvent());
		// Only COMMON configs are loaded here; Forge also loads CLIENT configs and, with each
		// world, SERVER configs.
		for (ModConfig config : ModLoadingContext.get().configs)
			if (config.type() == ModConfig.Type.COMMON)
				config.spec().load(gameDir.resolve("config/" + modId + "-common.toml"));

		Server server = new Server();
		ServerLifecycleHooks.handleServerAboutToStart(server.server);
		FORGE_BUS.post(new RegisterCommandsEvent(server.commands));
		ForgeRegistries.ITEMS.entries().forEach((id, item) ->
				System.out.println("Item " + id + " (" + item.rarity + ", stacks to " + item.maxStackSize + ")"));
		IForgeRegistry.byKey(Registries.f_279569_).entries().forEach((id, tab) -> System.out.println("Creative tab " + id + " \""
				+ tab.getDisplayName().getString() + "\", icon " + tab.getIconItem() + ": " + tab.buildContents()));
		System.out.println("Server started. Type a command, a player verb (join, leave, as, give, use, creative, set, tick, die, return, show) or stop.");
		return server;
	}

	/** Runs one console line, then the tasks that it queued on the server. */
	public void run(String line) {
		try {
			String[] words = line.trim().split(" +", 3);
			ServerPlayer player = players.get(words.length > 1 ? words[1] : "");
			String rest = words.length > 2 ? words[2] : "";
			switch (words[0]) {
				case "join" -> join(words[1], rest.equals("op"));
				case "leave" -> {
					overworld.m_6907_().remove(players.remove(words[1]));
					System.out.println(words[1] + " left the game");
				}
				case "as" -> commands.execute(rest, new CommandSourceStack(overworld, ops.contains(words[1]) ? 4 : 0, online(player)));
				case "give" -> {
					Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(rest));
					if (item == null)
						throw new IllegalArgumentException("Unknown item " + rest);
					online(player).hands[0] = new ItemStack(item);
					System.out.println("Gave 1 " + item + " to " + words[1]);
				}
				case "use" -> {
					ItemStack stack = online(player).m_21120_(InteractionHand.MAIN_HAND);
					if (stack == null || stack.m_41613_() <= 0)
						throw new IllegalArgumentException(words[1] + " holds nothing");
					System.out.println("Use: " + stack.m_41720_().m_7203_(overworld, player, InteractionHand.MAIN_HAND).result());
				}
				case "creative" -> online(player).m_150110_().f_35937_ = rest.equals("on");
				case "set" -> set(online(player), rest.split(" ", 2));
				case "tick" -> MasteryCapProcedure.execute(online(player));
				case "die", "return" -> respawn(online(player), words[0].equals("die"));
				case "show" -> System.out.println(words[1] + ": " + variables(online(player)) + "; data " + player.getPersistentData()
						+ "; max health base " + player.m_21051_(Attributes.f_22276_).m_22115_() + ", health " + player.m_21223_()
						+ "; holding " + (player.hands[0] == null ? "nothing" : player.hands[0]));
				default -> commands.execute(line, new CommandSourceStack(overworld, 4, null));
			}
		} catch (Exception e) {
			System.out.println("Error: " + (e.getMessage() != null ? e.getMessage() : e));
		}
		server.runTasks();
	}

	private ServerPlayer online(ServerPlayer player) {
		if (player == null)
			throw new IllegalArgumentException("No such player online");
		return player;
	}

	private void join(String name, boolean op) {
		ServerPlayer player = add(name);
		// The host mod attaches its variables to every player.
		player.capabilities.put(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, new CursedfateModVariables.PlayerVariables());
		if (op)
			ops.add(name);
		System.out.println(name + " joined the game");
		FORGE_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	private ServerPlayer add(String name) {
		ServerPlayer player = new ServerPlayer(server, overworld, new GameProfile(name));
		player.x = 0.5;
		player.y = 64;
		player.z = 0.5;
		overworld.m_6907_().add(player);
		players.put(name, player);
		return player;
	}

	/** A new player takes the old one's place, with the host mod's variables; Forge's persistent data starts empty. */
	private void respawn(ServerPlayer old, boolean death) {
		overworld.m_6907_().remove(old);
		ServerPlayer player = add(old.m_36316_().getName());
		// The new player gets the very same capability objects as the old one, not copies; Forge
		// itself copies no capabilities on a clone and leaves that to the mods' Clone handlers.
		player.capabilities.putAll(old.capabilities);
		System.out.println(death ? player.m_36316_().getName() + " died and respawned" : player.m_36316_().getName() + " came back from the End");
		FORGE_BUS.post(new PlayerEvent.Clone(player, old));
	}

	private void set(ServerPlayer player, String[] variableAndValue) throws ReflectiveOperationException {
		if (variableAndValue[0].equals("health")) {
			player.m_21153_(Float.parseFloat(variableAndValue[1]));
			return;
		}
		Field field = CursedfateModVariables.PlayerVariables.class.getField(variableAndValue[0]);
		field.set(variables(player), field.getType() == double.class ? Double.valueOf(variableAndValue[1]) : variableAndValue[1]);
	}

	private static CursedfateModVariables.PlayerVariables variables(ServerPlayer player) {
		return (CursedfateModVariables.PlayerVariables) player.capabilities.get(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY);
	}
}
