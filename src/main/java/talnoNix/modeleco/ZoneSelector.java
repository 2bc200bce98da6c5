package talnoNix.modeleco;

/**
 * Selects a zone of a world.
 */
public class ZoneSelector {

	/**
	 * Given at construction and never replaced.
	 */
	EWorld world;

	public ZoneSelector(EWorld world) {
		this.world = world;
	}

	public EWorld getWorld() {
		return world;
	}
}
