/* JPEG file reading and writing over libjpeg, shared by the image-library replacements in this folder
   (esdtr, sjpeg_w, haru, stiff, enhancement-service-lib): pixels, JFIF density (dpi) and the EXIF block.
   libjpeg's default error handler exits the process; errors here jump back and are returned instead. */
#ifndef JPEGFILE_H
#define JPEGFILE_H
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <setjmp.h>
#include <jpeglib.h>

struct jerr { struct jpeg_error_mgr pub; jmp_buf jb; };
static void jerr_exit(j_common_ptr c) { longjmp(((struct jerr *) c->err)->jb, 1); }

typedef struct {
  unsigned char *px;   /* rows of w * comps bytes */
  int w, h, comps, dpi; /* dpi 0: none given */
  unsigned char *exif; unsigned exif_len;
} image_t;

static int density_dpi(int unit, int x) { return unit == 1 ? x : unit == 2 ? (int) (x * 2.54 + 0.5) : 0; }

/* Reads path; gray != 0 asks libjpeg for one grey channel, else RGB. Returns 0 on success. */
static int jpeg_load(const char *path, image_t *im, int gray) {
  struct jpeg_decompress_struct d; struct jerr e; FILE *f = fopen(path, "rb");
  memset(im, 0, sizeof *im);
  if (!f) return -1;
  d.err = jpeg_std_error(&e.pub); e.pub.error_exit = jerr_exit;
  if (setjmp(e.jb)) { jpeg_destroy_decompress(&d); fclose(f); free(im->px); free(im->exif); memset(im, 0, sizeof *im); return -2; }
  jpeg_create_decompress(&d);
  jpeg_stdio_src(&d, f);
  jpeg_save_markers(&d, JPEG_APP0 + 1, 0xffff);
  jpeg_read_header(&d, TRUE);
  d.out_color_space = gray ? JCS_GRAYSCALE : JCS_RGB;
  jpeg_start_decompress(&d);
  im->w = d.output_width; im->h = d.output_height; im->comps = d.output_components;
  im->dpi = d.saw_JFIF_marker ? density_dpi(d.density_unit, d.X_density) : 0;
  for (jpeg_saved_marker_ptr m = d.marker_list; m; m = m->next)
    if (m->marker == JPEG_APP0 + 1 && !im->exif) {
      im->exif = (unsigned char *) malloc(m->data_length); im->exif_len = m->data_length;
      memcpy(im->exif, m->data, m->data_length);
    }
  im->px = (unsigned char *) malloc((size_t) im->w * im->h * im->comps);
  while (d.output_scanline < d.output_height) {
    JSAMPROW row = im->px + (size_t) d.output_scanline * im->w * im->comps;
    jpeg_read_scanlines(&d, &row, 1);
  }
  jpeg_finish_decompress(&d); jpeg_destroy_decompress(&d); fclose(f);
  return 0;
}

/* The JFIF density of a JPEG file without decoding it (0 when it has none or cannot be read). */
static int jpeg_file_dpi(const char *path) {
  struct jpeg_decompress_struct d; struct jerr e; int dpi = 0; FILE *f = fopen(path, "rb");
  if (!f) return 0;
  d.err = jpeg_std_error(&e.pub); e.pub.error_exit = jerr_exit;
  if (setjmp(e.jb)) { jpeg_destroy_decompress(&d); fclose(f); return 0; }
  jpeg_create_decompress(&d);
  jpeg_stdio_src(&d, f);
  jpeg_read_header(&d, TRUE);
  if (d.saw_JFIF_marker) dpi = density_dpi(d.density_unit, d.X_density);
  jpeg_destroy_decompress(&d); fclose(f);
  return dpi;
}

/* Starts a compressor on f for w x h pixels of comps (1 or 3) channels; the caller has set up setjmp. */
static void jpeg_begin(struct jpeg_compress_struct *c, FILE *f, int w, int h, int comps, int quality, int dpi) {
  jpeg_create_compress(c);
  jpeg_stdio_dest(c, f);
  c->image_width = w; c->image_height = h; c->input_components = comps;
  c->in_color_space = comps == 1 ? JCS_GRAYSCALE : JCS_RGB;
  jpeg_set_defaults(c);
  jpeg_set_quality(c, quality, TRUE);
  if (dpi > 0) { c->density_unit = 1; c->X_density = c->Y_density = (UINT16) dpi; }
  jpeg_start_compress(c, TRUE);
}

/* Writes im to path (with its density and EXIF block). Returns 0 on success. */
static int jpeg_save(const char *path, const image_t *im, int quality) {
  struct jpeg_compress_struct c; struct jerr e; FILE *f = fopen(path, "wb");
  if (!f) return -1;
  c.err = jpeg_std_error(&e.pub); e.pub.error_exit = jerr_exit;
  if (setjmp(e.jb)) { jpeg_destroy_compress(&c); fclose(f); return -2; }
  jpeg_begin(&c, f, im->w, im->h, im->comps, quality, im->dpi);
  if (im->exif) jpeg_write_marker(&c, JPEG_APP0 + 1, im->exif, im->exif_len);
  while (c.next_scanline < c.image_height) {
    JSAMPROW row = im->px + (size_t) c.next_scanline * im->w * im->comps;
    jpeg_write_scanlines(&c, &row, 1);
  }
  jpeg_finish_compress(&c); jpeg_destroy_compress(&c);
  return fclose(f) == 0 ? 0 : -1;
}

static void image_free(image_t *im) { free(im->px); free(im->exif); memset(im, 0, sizeof *im); }
#endif
