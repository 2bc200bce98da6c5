/*
 * Draws the world's agents as squares laid out row by row, the same layout ENeighbourWorld uses to
 * number them, and maps a click back to a voter with the same arithmetic. It casts cAgent to the
 * majority World, so it only works with that world.
 */
package talnoNix.models.majority;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import pelneTix.grapheco.AbstractCAgentRepresentation;

/**
 * The torus of voters, opinion 1 in black; a click edits a voter, a right click its links.
 */
public class GridView extends AbstractCAgentRepresentation {

	public GridView() {
		setBackground(Color.white);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Voter voter = voterAt(e.getX(), e.getY());
				if (voter == null) {
					return;
				}
				if (SwingUtilities.isRightMouseButton(e)) {
					centralControl.editAgentLinks(voter);
				} else {
					centralControl.editAgent(voter);
				}
			}
		});
	}

	int cellSize() {
		World world = (World) cAgent;
		// Fits length cells into the shorter side, and is at least 1 pixel: a 400 by 300 panel
		// with length 20 gives 300 / 20 = 15.
		return Math.max(1, Math.min(getWidth(), getHeight()) / world.length);
	}

	Voter voterAt(int x, int y) {
		World world = (World) cAgent;
		int column = x / cellSize(), row = y / cellSize();
		// Clicks right of or below the grid return null: x = 310 with size 15 gives column 20,
		// which is not below length 20.
		if (column >= world.length || row >= world.length) {
			return null;
		}
		return (Voter) world.agentSet.get(row * world.length + column);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		World world = (World) cAgent;
		int size = cellSize();
		for (int i = 0; i < world.agentSet.size(); i++) {
			Voter voter = (Voter) world.agentSet.get(i);
			g.setColor(voter.opinion == 1 ? Color.black : Color.lightGray);
			// Drawing size - 1 leaves a one-pixel gap between cells.
			g.fillRect((i % world.length) * size, (i / world.length) * size, size - 1, size - 1);
		}
	}

	public void updateImage() {
		repaint();
	}
}
