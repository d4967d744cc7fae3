/*
 * Builds hologram lines as reflectively created armor stands and shows or hides them with spawn
 * and destroy packets. createHolograms appends one invisible, name-visible stand per text line to
 * the list kept under an integer identifier in the shared entities map. spawn and destroy pick a
 * packet constructor and hand it to sendEntityPacket, which sends one packet per stored stand;
 * their player-less overloads repeat this for each online player. createHolograms must run for an
 * identifier before spawn has anything to show.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class NmsHolograms {

    /**
     * Stands per identifier in creation order; createHolograms appends to an existing list, so
     * calling it twice with one identifier doubles the lines, and nothing in this class removes
     * entries.
     */
    public static HashMap<Integer, ArrayList<Object>> entities = new HashMap<Integer, ArrayList<Object>>();

    /**
     * Builds one packet per stored entity and passes it with the player to NmsAccess.sendPacket. Returns
     * silently when the identifier has no list. With entitycheck the entity itself goes to the
     * constructor; otherwise its int id from getId does. A failing entity only prints its stack
     * trace, and the rest are still processed.
     */
    public static void sendEntityPacket(final Player player, int identifier, final Constructor<?> constructor, boolean entitycheck) throws NoSuchMethodException {
        ArrayList<Object> entity_array = entities.get(identifier);
        if(entity_array == null)
            return;
        if(entitycheck) {
            ActionRunner.forEachEntity(new ObjectAction() {
                @Override
                protected void handle(Object entity) {
                    try {
                        NmsAccess.sendPacket(player, constructor.newInstance(entity));
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | InstantiationException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            }, identifier, entities.get(identifier));
        } else {
            // Id-based packets need each stand's entity id, read by invoking Entity.getId
            // reflectively; the method is looked up once, before the loop.
            final Method getId = NmsClasses.getNmsClass("Entity").getDeclaredMethod("getId");
            ActionRunner.forEachEntity(new ObjectAction() {
                @Override
                protected void handle(Object entity) {
                    try {
                        int id = (int) getId.invoke(entity);
                        NmsAccess.sendPacket(player, constructor.newInstance(id));
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | InstantiationException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            }, identifier, entities.get(identifier));
        }
    }

    public static void spawn(Player player, int identifier) throws NoSuchMethodException {
        Class<?> spawn = NmsClasses.getNmsClass("PacketPlayOutSpawnEntityLiving");
        // The spawn packet is built from the stand object itself, so the EntityLiving constructor
        // is chosen and entitycheck is true.
        Constructor<?> constructor = spawn.getConstructor(NmsClasses.getNmsClass("EntityLiving"));
        sendEntityPacket(player, identifier, constructor, true);
    }

    public static void destroy(Player player, int identifier) throws NoSuchMethodException {
        Class<?> destroy = NmsClasses.getNmsClass("PacketPlayOutEntityDestroy");
        // The destroy packet needs only an entity id, so the int constructor is chosen and
        // entitycheck is false, making sendEntityPacket pass getId results.
        Constructor<?> constructor = destroy.getConstructor(int.class);
        sendEntityPacket(player, identifier, constructor, false);
    }

    /**
     * Calls spawn(player, identifier) for each Player that ActionRunner.forEachOnlinePlayer hands to the callback,
     * printing rather than propagating lookup failures.
     */
    public static void spawn(final int identifier) {
        ActionRunner.forEachOnlinePlayer(new PlayerAction() {
            @Override
            protected void handle(Player player) {
                try {
                    spawn(player, identifier);
                } catch (IllegalArgumentException | NoSuchMethodException | SecurityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void destroy(final int identifier) {
        ActionRunner.forEachOnlinePlayer(new PlayerAction() {
            @Override
            protected void handle(Player player) {
                try {
                    destroy(player, identifier);
                } catch (IllegalArgumentException | NoSuchMethodException | SecurityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With mode true the name is set as a plain String. Otherwise it is first wrapped by
     * NmsAccess.createChatComponent into an IChatBaseComponent.
     */
    public static Object configureArmorStand(Object armorStandObject, String text, boolean mode) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The name, visibility and no-gravity methods are found with getDeclaredMethod on Entity,
        // so they must be declared in that class itself, not inherited.
        Class<?> clazz = NmsClasses.getNmsClass("Entity");

        if(mode) {
            Method setCustomName = clazz.getDeclaredMethod("setCustomName", String.class);
            setCustomName.invoke(armorStandObject, new Object[] { text });
        } else {
            Class<?> component = NmsClasses.getNmsClass("IChatBaseComponent");
            Method setCustomName = clazz.getDeclaredMethod("setCustomName", component);
            setCustomName.invoke(armorStandObject, new Object[] { NmsAccess.createChatComponent(text) });
        }

        Method setCustomNameVisible = clazz.getDeclaredMethod("setCustomNameVisible", boolean.class);
        Method setInvisible = clazz.getDeclaredMethod("setInvisible", boolean.class);

        setCustomNameVisible.invoke(armorStandObject, new Object[] { true });
        setInvisible.invoke(armorStandObject, new Object[] { true });

        Class<?> stand = NmsClasses.getNmsClass("EntityArmorStand");
        Object standObject =  stand.cast(armorStandObject);

        // The version is split on underscores after dropping "v"; for example v1_10 gives parts 1
        // and 10, and the second part picks the gravity method.
        String version = ServerPackage.getVersion();
        version = version.replace("v", "");
        String[] split_version = version.split("_");

        if(split_version[0].equalsIgnoreCase("1")) {
            // Minor numbers above 9 call setNoGravity(true) from Entity; 9 and below call
            // setGravity(false) from EntityArmorStand. A first part other than 1 leaves gravity
            // untouched, and a non-numeric second part throws NumberFormatException.
            if(Integer.valueOf(split_version[1]) > 9) {
                Method m = clazz.getDeclaredMethod("setNoGravity", boolean.class);
                m.invoke(standObject, new Object[] { true });
            } else {
                Method setGravity = stand.getDeclaredMethod("setGravity", boolean.class);
                setGravity.invoke(armorStandObject, new Object[] { false });
            }
        }

        return standObject;

    }

    /**
     * Only builds and stores stands; no packets are sent, so spawn must follow for players to see
     * them. Any failure is rethrown unchecked through sneakyThrow.
     */
    public static void createHolograms(String[] strings, Location location, double space, int identifier, boolean mode) {
        try
        {
        Class<?> entityArmorStand = NmsClasses.getNmsClass("EntityArmorStand");
        Class<?> world = NmsClasses.getNmsClass("World");
        Constructor<?> constructor = entityArmorStand.getConstructor(world, double.class, double.class, double.class);

        ArrayList<Object> entity_array;
        if(entities.containsKey(identifier)) {
            entity_array = entities.get(identifier);
        } else {
            entity_array = new ArrayList<Object>();
        }

        // All stands share this world handle and the location's x and z; only y changes from line
        // to line.
        Object nmsWorld = NmsAccess.getWorldHandle(location.getWorld());

        double x = location.getX();
        double y = location.getY();
        double z = location.getZ();

        for(String string : strings) {
            Object newObject = constructor.newInstance(new Object[]{ nmsWorld, x, y, z });
            Object armorStand = NmsHolograms.configureArmorStand(newObject, string, mode);
            entity_array.add(armorStand);
            // Lines stack downward: with y 70 and space 0.25, three strings get stands at 70,
            // 69.75 and 69.5.
            y -= space;
        }
        // The list is put only after every stand is built, so a new identifier gets no entry if a
        // construction fails, while an existing list keeps the stands added before the failure.
        entities.put(identifier, entity_array);
        } catch (Throwable ex) {
            // sneakyThrow always throws the original throwable unchanged, so nothing is ever
            // returned here; the throw keyword only marks this path as ending.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
