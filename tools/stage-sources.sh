#!/usr/bin/env bash
# Copies src/main/java into $BUILD_DIR/staged-src, less the files named in tools/left-out.txt
# (source files that can't compile yet; one path a line, relative to src/main/java, '#' comments).
# The Room *_Impl classes in the source tree go to $BUILD_DIR/staged-impl instead, which only javac reads: kapt
# (room-compiler) generates them again, and `stage-sources.sh after-kapt` drops those generated twins.
set -euo pipefail
BASEDIR=${BASEDIR:?}; BUILD_DIR=${BUILD_DIR:?}
SRC=$BASEDIR/src/main/java; OUT=$BUILD_DIR/staged-src; IMPL=$BUILD_DIR/staged-impl; LIST=${LEFT_OUT:-$BASEDIR/tools/left-out.txt}
if [ "${1:-}" = after-kapt ]; then
  (cd "$IMPL" && find . -name '*.java') | while read -r f; do rm -f "$BUILD_DIR/generated-sources/kapt/compile/$f"; done
  exit 0
fi
rm -rf "$OUT" "$IMPL"; mkdir -p "$OUT" "$IMPL"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | sort > "$BUILD_DIR/all-sources.txt"
{ [ -f "$LIST" ] && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' || true; } | sort -u > "$BUILD_DIR/left-out.txt"
comm -23 "$BUILD_DIR/all-sources.txt" "$BUILD_DIR/left-out.txt" > "$BUILD_DIR/staged.txt"
grep -v '_Impl\.java$' "$BUILD_DIR/staged.txt" | (cd "$SRC" && xargs -r cp --parents -t "$OUT")
{ grep '_Impl\.java$' "$BUILD_DIR/staged.txt" || true; } | (cd "$SRC" && xargs -r cp --parents -t "$IMPL")
echo "stage-sources.sh: $(wc -l < "$BUILD_DIR/staged.txt") files staged, $(wc -l < "$BUILD_DIR/left-out.txt") left out"
