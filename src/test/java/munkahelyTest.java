/*
 * Builds the main window and checks that its first content component is a tabbed pane with five
 * tabs in the listed order, then disposes of the window.
 */
import static org.junit.Assert.assertArrayEquals;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class munkahelyTest {

	@Test
	public void ablak_ot_fullel_indul() throws Exception {
		munkahely ablak = new munkahely("Munkahely");
		JTabbedPane fulek = (JTabbedPane) ablak.getContentPane().getComponent(0);
		String[] cimek = new String[fulek.getTabCount()];
		for (int i = 0; i < cimek.length; i++)
			cimek[i] = fulek.getTitleAt(i);
		assertArrayEquals(new String[] {"helyiseg", "dolgozo", "telefon", "szamitogep", "nemtrivialisok"}, cimek);
		ablak.dispose();
	}
}
