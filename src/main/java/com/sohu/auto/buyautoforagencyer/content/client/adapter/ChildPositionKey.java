/*
 * Map key for SeriesListAdapter's row cache that identifies a child row by its group and child
 * positions; owner plays no part in equality or hashing.
 */
package com.sohu.auto.buyautoforagencyer.content.client.adapter;

final class ChildPositionKey {
    private final int groupPosition;
    private final int childPosition;

    final SeriesListAdapter owner;

    public ChildPositionKey(SeriesListAdapter owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public boolean equals(Object obj) {
        ChildPositionKey key = (ChildPositionKey) obj;
        return (this.groupPosition == key.groupPosition) && (this.childPosition == key.childPosition);
    }

    @Override
    public int hashCode() {
        // Hashes the two positions' digits joined together, so (1, 12) and (11, 2) both hash "112"
        // and collide, but equals still tells them apart.
        int hash = new StringBuilder(String.valueOf(Integer.toString(this.groupPosition))).append(Integer.toString(this.childPosition)).toString()
                .hashCode();
        return hash;
    }

}
