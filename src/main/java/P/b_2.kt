package P

/** The ownership token of a map builder's mutable nodes (identity only, no state). */
class b_2
