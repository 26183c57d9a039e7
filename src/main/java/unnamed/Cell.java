/*
 * Holds an immutable grid position (row, column) that can travel through a Parcel. A prebuilt 3 by
 * 3 table of shared instances is indexed as cells[row][col].
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import g.app.gl.al.pattern.MaterialLockView;

public final class Cell implements Parcelable {

    public static final AppListHelper cache = new AppListHelper(12);
    public static final Cell[][] cells = new Cell[3][];

    public static final Creator<Cell> CREATOR = new StateCreator(14);

    public final int row;
    public final int col;

    public Cell(int row, int col) {
        AppListHelper.checkCell(row, col);
        this.row = row;
        this.col = col;
    }

    static {
        int gridSize = MaterialLockView.C;
        for (int i = 0; i < 3; i++) {
            cells[i] = new Cell[3];
            for (int j = 0; j < 3; j++) {
                cells[i][j] = new Cell(i, j);
            }
        }
    }

    /**
     * Cells with the same row and column are equal; any other object falls back to identity
     * comparison.
     */
    public boolean equals(Object o) {
        if (o instanceof Cell) {
            return (this.col == ((Cell) o).col && this.row == ((Cell) o)
                    .row);
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "(ROW=" + this.row + ",COL=" + this.col + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Column is written before row. The Parcel constructor reads in the same order, or the two
     * values would swap.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.col);
        dest.writeInt(this.row);
    }

    public Cell(Parcel in) {
        this.col = in.readInt();
        this.row = in.readInt();
    }
}
