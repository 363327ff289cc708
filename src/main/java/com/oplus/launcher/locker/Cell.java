package com.oplus.launcher.locker;

/**
 * One dot of the 3x3 pattern grid. There is one instance per dot, so equal cells are the same
 * object and patterns compare with List.equals.
 */
public final class Cell {
    private static final Cell[][] CELLS = new Cell[3][3];

    static {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                CELLS[row][column] = new Cell(row, column);
            }
        }
    }

    public final int row;
    public final int column;

    private Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static Cell of(int row, int column) {
        return CELLS[row][column];
    }

    @Override
    public String toString() {
        return "(row=" + row + ",column=" + column + ")";
    }
}
