/*
 * Mutable pair of integer coordinates.
 */
package app.layout;

public final class IntPoint {

public IntPoint(int x, int y) {
	this.coordX = x;
	this.coordY = y;
}
	
	public int coordX;	
	public int coordY;
}
