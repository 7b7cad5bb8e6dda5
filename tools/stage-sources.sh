#!/usr/bin/env bash
# Copies src/main/java into $BUILD_DIR/staged-src, less the files named in tools/left-out.txt
# (first-commit files that can't compile yet; one path a line, relative to src/main/java, '#' comments).
set -euo pipefail
BASEDIR=${BASEDIR:?}; BUILD_DIR=${BUILD_DIR:?}
SRC=$BASEDIR/src/main/java; OUT=$BUILD_DIR/staged-src; LIST=${LEFT_OUT:-$BASEDIR/tools/left-out.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | sort > "$BUILD_DIR/all-sources.txt"
{ [ -f "$LIST" ] && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' || true; } | sort -u > "$BUILD_DIR/left-out.txt"
comm -23 "$BUILD_DIR/all-sources.txt" "$BUILD_DIR/left-out.txt" | (cd "$SRC" && xargs -r cp --parents -t "$OUT")
echo "stage-sources.sh: $(comm -23 "$BUILD_DIR/all-sources.txt" "$BUILD_DIR/left-out.txt" | wc -l) files staged, $(wc -l < "$BUILD_DIR/left-out.txt") left out"
